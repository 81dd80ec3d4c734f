/*
 * Lists the user's team with one entry per level. onCreate binds TeamAdapter to teamArrayList and
 * calls teamNetCall, which sends the stored trackid and uid to memberTree, the same request
 * MembersActivity makes. handleResponse copies the entries into the list on the main thread and
 * notifies the adapter; handleError dismisses the dialog and toasts. The pending request stays in
 * mCompositeDisposable until onDestroy disposes of it.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.TeamAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.TeamDataModel;
import com.bratanex.Model.TeamModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "My Team": one row per level of the user's team (total, active, non-active); a row opens that
 * level's members.
 */
public class TeamActivity extends AppCompatActivity {
    private RecyclerView _recyclerView;
    private TeamAdapter teamAdapter;
    private CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * This is shared by reference with teamAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private final ArrayList<TeamDataModel> teamArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Team");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TeamActivity.this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.rv_team);
        teamAdapter = new TeamAdapter(TeamActivity.this, teamArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(teamAdapter);
        teamNetCall();
    }

    private void teamNetCall() {
        // Without a network nothing is requested and no message appears, so the screen stays
        // empty.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the request on an io thread, and observeOn delivers the result to
            // the handlers on the main thread.
            mCompositeDisposable.add(requestInterface.memberTree(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(TeamModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status is checked, so a refused response empties the
        // list.
        teamArrayList.clear();
        if (model.isStatus()) {
            // All levels are kept in server order without filtering; MembersActivity later filters
            // the same data by level.
            teamArrayList.addAll(model.getData());
        } else {
            Constant.toast(this, model.getMessage());
        }
        // This runs on both branches, so the list is redrawn even after a refusal.
        teamAdapter.notifyDataSetChanged();
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing of the pending request keeps handleResponse from touching views after the
        // activity is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
