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
import com.bratanex.Fragment.AddMoneyFragment;
import com.bratanex.Fragment.ExtraWalletBounsFragment;
import com.bratanex.Fragment.FundTransferFragment;
import com.bratanex.Fragment.FundTransferReportFragment;
import com.bratanex.Fragment.HistoryFragment;
import com.bratanex.Fragment.MainWalletToPackageWalletFragment;
import com.bratanex.Fragment.PackageHistoryFragment;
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
        if (id == R.id.menu_addMoney) {
            startActivity(new Intent(this, AddMoneyActivity.class));
            return true;
        }
        if (id == R.id.menu_deposit) {
            showPages("Deposit", new String[]{"Deposit"}, new AddMoneyFragment());
            return true;
        }
        if (id == R.id.menu_sendMoney) {
            startActivity(new Intent(this, SendMoneyActivity.class));
            return true;
        }
        if (id == R.id.menu_fundTransfer) {
            showPages("Fund Transfer", new String[]{"Transfer", "Report"}, new FundTransferFragment(), new FundTransferReportFragment());
            return true;
        }
        if (id == R.id.menu_history) {
            showPages("History", new String[]{"History"}, new HistoryFragment());
            return true;
        }
        if (id == R.id.menu_passbook) {
            startActivity(new Intent(this, PassbookActivity.class));
            return true;
        }
        if (id == R.id.menu_packageWallet) {
            showPages("Package Wallet", new String[]{"Transfer", "History"}, new MainWalletToPackageWalletFragment(), new PackageHistoryFragment());
            return true;
        }
        if (id == R.id.menu_extraWalletBonus) {
            showPages("Extra Wallet Bonus", new String[]{"Extra Wallet Bonus"}, new ExtraWalletBounsFragment());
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
