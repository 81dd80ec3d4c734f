/*
 * Sets up a product list screen with a search box, a RecyclerView and pull-to-refresh, under an
 * "All Product" title with an up button. onCreate calls init, which binds the views, builds the
 * dialogs, attaches the adapter and reads the "CategoryId" extra from the launching Intent.
 * Nothing here loads rows into the adapter.
 */
package com.bratanex.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.ProductListCategoryAdapter;
import com.bratanex.CustomProgressDialog;
import com.bratanex.R;

public class ProductSubCategoryActivity extends AppCompatActivity {
    private CustomProgressDialog pd;
    private EditText edt_Search;
    private String CategoryId="";
    private SwipeRefreshLayout sw_refresh;
    private ProductListCategoryAdapter productListCategoryAdapter;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView_productlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sub_category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Product");
        init();
    }

    private void init() {
        edt_Search=(EditText)findViewById(R.id.edt_Search);
        pd=new CustomProgressDialog(ProductSubCategoryActivity.this,R.drawable.custom_progress_layout);
        // getStringExtra returns null when the Intent has no such extra, replacing the "" default.
        CategoryId = getIntent().getStringExtra("CategoryId");
        recyclerView_productlist = findViewById(R.id.recyclerView_productlist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView_productlist.setLayoutManager(layoutManager);
        recyclerView_productlist.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built from the application context alone, with no list handed in.
        productListCategoryAdapter = new ProductListCategoryAdapter(getApplicationContext());
        recyclerView_productlist.setAdapter(productListCategoryAdapter);
        progressDialog = new ProgressDialog(getApplicationContext());
        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_productlist);
        // A pull only stops the spinner; it starts no load.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key, and the super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
