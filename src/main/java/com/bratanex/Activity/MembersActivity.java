/*
 * Shows the members of one level of the user's team. onCreate reads the "level" extra, binds
 * MemberAdapter to memberArrayList and calls membersNetCall, which requests the whole team tree
 * with the stored trackid and uid. handleResponse keeps only the entries whose level equals the
 * extra and notifies the adapter; handleError only toasts. The list is the same object the adapter
 * holds, so it is cleared and refilled rather than replaced.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.MemberAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.Member;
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
 * The members of one team level. TeamAdapter passes only the int extra "level", so the team is
 * fetched again and that level's members are shown.
 */
public class MembersActivity extends AppCompatActivity {
    private RecyclerView _recyclerView;
    private MemberAdapter memberAdapter;
    private CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * This is shared by reference with memberAdapter, so rows change only when this list is
     * changed and notifyDataSetChanged is called.
     */
    private final ArrayList<Member> memberArrayList = new ArrayList<>();
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        // When the extra is missing this is 0, and only entries whose level is 0 are shown.
        level = getIntent().getIntExtra("level", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level " + level + " Members");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(MembersActivity.this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.rv_members);
        memberAdapter = new MemberAdapter(MembersActivity.this, memberArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(memberAdapter);
        membersNetCall();
    }

    private void membersNetCall() {
        // Without a network nothing is requested and no message appears, so the list stays empty.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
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
        // The list is cleared before the status is checked, so a refused response shows an empty
        // list rather than stale rows.
        memberArrayList.clear();
        if (model.isStatus()) {
            for (TeamDataModel teamDataModel : model.getData()) {
                // Every matching entry contributes its members, in response order. For example,
                // with level 2 and entries for levels 1, 2 and 3, only the level-2 entry's members
                // are shown.
                if (teamDataModel.getLevel() == level) {
                    memberArrayList.addAll(teamDataModel.getMembers());
                }
            }
        } else {
            Constant.toast(this, model.getMessage());
        }
        // This runs on both branches so that a cleared list is also shown after a refusal.
        memberAdapter.notifyDataSetChanged();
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
        // Disposing of the pending request keeps its handlers from running on a destroyed
        // activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
