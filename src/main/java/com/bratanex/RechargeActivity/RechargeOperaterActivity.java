/*
 * Shows a caller-supplied list of operators in a three-column, vertically scrolling staggered
 * grid. The list comes from the intent extra "model" and an int from "mFrom". Both go to
 * RechargeOperaterAdapter, which decides what a tap does. TelephoneRechargeActivity opens this
 * screen for a result with mFrom 6 and reads "opname" and "opId" from the returned intent.
 * Pull-to-refresh only stops the spinner and reloads nothing.
 */
package com.bratanex.RechargeActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.RechargeOperaterAdapter;
import com.bratanex.Model.OperatorDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class RechargeOperaterActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    RechargeOperaterAdapter rechargeOperaterAdapter;
    /**
     * Starts as an empty list, so the adapter still gets a non-null list when the screen opens
     * without a "model" extra.
     */
    private ArrayList<OperatorDataModel> mModelList = new ArrayList<OperatorDataModel>();
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_operater);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Operater");
        if (getIntent().hasExtra("model")) {
            // The clear acts on the initial empty list. The next line then swaps in the intent's
            // list as a new reference.
            mModelList.clear();
            mModelList = getIntent().getParcelableArrayListExtra("model");
            // Defaults to 0 when absent. The telephone screen sends 6.
            mFrom = getIntent().getIntExtra("mFrom", 0);
        }
        rechargeOperaterAdapter = new RechargeOperaterAdapter(RechargeOperaterActivity.this, mModelList, mFrom);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_rechargeOperater);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(rechargeOperaterAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_rechargeOperater);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off at once because there is no data source to reload.
                sw_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
