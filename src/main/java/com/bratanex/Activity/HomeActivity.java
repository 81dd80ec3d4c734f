package com.bratanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.Fragment.ActivationZoneFragment;
import com.bratanex.Fragment.DirectIncomeFragment;
import com.bratanex.Fragment.DirectMemberFragment;
import com.bratanex.Fragment.LevelIncomeFragment;
import com.bratanex.Fragment.MemberShipFragment;
import com.bratanex.Fragment.RechargeCommission;
import com.bratanex.Fragment.ReferalCommisionFragment;
import com.bratanex.Fragment.UpgradeFragment;
import com.bratanex.Fragment.UpgradeReportFragment;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Network.API;
import com.bratanex.R;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The hub: the user's name and wallet balance, the tiles, and a menu entry for each screen that
 * nothing else opens. Entries made of fragments show them as the tabs of one pager.
 */
public class HomeActivity extends AppCompatActivity {

    TextView _tvName, _tvBalance;
    View _layoutHome, _layoutPages;
    TabLayout _tabs;
    ViewPager _pager;
    private int pageSet;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mCompositeDisposable = new CompositeDisposable();

        _tvName = findViewById(R.id.txt_home_name);
        _tvBalance = findViewById(R.id.txt_home_balance);
        _layoutHome = findViewById(R.id.layout_home);
        _layoutPages = findViewById(R.id.layout_home_pages);
        _tabs = findViewById(R.id.tab_home);
        _pager = findViewById(R.id.pager_home);
        _tvName.setText(QuickStartPreferences.getString(this, "username"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        dashboardNetCall();
    }

    private void dashboardNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel model) {
        if (model.isStatus()) {
            _tvBalance.setText("\u20b9  " + model.getData().getCurrentBalance());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        Constant.toast(this, "Server Error");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each issue's entries are added here.
        if (id == R.id.menu_activation_zone) {
            showPages("Activation Zone", new String[]{"Activation Zone"}, new ActivationZoneFragment());
            return true;
        }
        if (id == R.id.menu_my_team) {
            startActivity(new Intent(this, TeamActivity.class));
            return true;
        }
        if (id == R.id.menu_direct_members) {
            showPages("Direct Members", new String[]{"Direct Members"}, new DirectMemberFragment());
            return true;
        }
        if (id == R.id.menu_income) {
            showPages("Income", new String[]{"Direct Income", "Level Income", "MemberShip", "Recharge Commission"},
                    new DirectIncomeFragment(), new LevelIncomeFragment(), new MemberShipFragment(), new RechargeCommission());
            return true;
        }
        if (id == R.id.menu_referral_commission) {
            showPages("Referral Commission", new String[]{"Referral Commission"}, new ReferalCommisionFragment());
            return true;
        }
        if (id == R.id.menu_upgrade) {
            showPages("Upgrade", new String[]{"Upgrade", "Upgrade Report"}, new UpgradeFragment(), new UpgradeReportFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the given fragments as the tabs of the pager, in place of the home content. */
    void showPages(CharSequence title, String[] tabTitles, Fragment... pages) {
        final long base = ++pageSet * 100L;
        setTitle(title);
        _pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public long getItemId(int position) {
                return base + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        _tabs.setupWithViewPager(_pager);
        _tabs.setVisibility(pages.length > 1 ? View.VISIBLE : View.GONE);
        _layoutHome.setVisibility(View.GONE);
        _layoutPages.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (_layoutPages.getVisibility() == View.VISIBLE) {
            _pager.setAdapter(null);
            _layoutPages.setVisibility(View.GONE);
            _layoutHome.setVisibility(View.VISIBLE);
            setTitle(R.string.app_name);
            dashboardNetCall();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
