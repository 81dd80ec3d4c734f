/*
 * Main screen with two states. In the home layout it shows the stored user name, the wallet
 * balance and three fixed grids of tiles. In the pages layout it shows a tab strip over a
 * ViewPager. The balance is fetched with the stored trackid and uid in onResume, and again
 * whenever back returns from the pages layout. Each menu entry either starts another activity or
 * calls showPages, which builds a new pager adapter from fresh fragments and swaps the layouts.
 * onBackPressed swaps them back before it lets the activity close.
 */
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratanex.Adapter.PatnerAdapter;
import com.bratanex.Adapter.RechargeHomeAdapter;
import com.bratanex.Adapter.TravelEntertainmentAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.Fragment.ActivationZoneFragment;
import com.bratanex.Fragment.AddAccountFragment;
import com.bratanex.Fragment.AddBeneficiaryFragment;
import com.bratanex.Fragment.AddMoneyFragment;
import com.bratanex.Fragment.BeneficiaryReportFragment;
import com.bratanex.Fragment.ChangePasscodeFragment;
import com.bratanex.Fragment.ChangePasswordFragment;
import com.bratanex.Fragment.ContactDetailsFragment;
import com.bratanex.Fragment.CustomerReportFragment;
import com.bratanex.Fragment.DirectIncomeFragment;
import com.bratanex.Fragment.DirectMemberFragment;
import com.bratanex.Fragment.ExtraWalletBounsFragment;
import com.bratanex.Fragment.FundTransferFragment;
import com.bratanex.Fragment.FundTransferReportFragment;
import com.bratanex.Fragment.HistoryFragment;
import com.bratanex.Fragment.LevelIncomeFragment;
import com.bratanex.Fragment.MainWalletToPackageWalletFragment;
import com.bratanex.Fragment.MemberShipFragment;
import com.bratanex.Fragment.PackageHistoryFragment;
import com.bratanex.Fragment.PersonalDetailsFragment;
import com.bratanex.Fragment.RechargeCommission;
import com.bratanex.Fragment.RechargeFragment;
import com.bratanex.Fragment.RechargeReportFragment;
import com.bratanex.Fragment.ReferalCommisionFragment;
import com.bratanex.Fragment.SupportFragment;
import com.bratanex.Fragment.TicketReportFragment;
import com.bratanex.Fragment.UpgradeFragment;
import com.bratanex.Fragment.UpgradeReportFragment;
import com.bratanex.Fragment.WithdrawalFragment;
import com.bratanex.Fragment.WithdrawalInstantFragment;
import com.bratanex.Fragment.WithdrawalReportFragment;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Network.API;
import com.bratanex.R;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;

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
    /**
     * Counts showPages calls; each call gets its own block of item ids, derived from this counter.
     */
    private int pageSet;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Dashboard calls add their subscriptions here, and onDestroy clears them.
        mCompositeDisposable = new CompositeDisposable();

        _tvName = findViewById(R.id.txt_home_name);
        _tvBalance = findViewById(R.id.txt_home_balance);
        _layoutHome = findViewById(R.id.layout_home);
        _layoutPages = findViewById(R.id.layout_home_pages);
        _tabs = findViewById(R.id.tab_home);
        _pager = findViewById(R.id.pager_home);
        // The name comes from preferences with no network call, so it is shown at once.
        _tvName.setText(QuickStartPreferences.getString(this, "username"));

        RecyclerView rvRecharge = findViewById(R.id.rv_home_recharge);
        // Three columns, so the six recharge tiles below fill two rows.
        rvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        // Each adapter gets a label list and an icon list in matching order, so label k is shown
        // with icon k.
        rvRecharge.setAdapter(new RechargeHomeAdapter(this,
                new ArrayList<>(Arrays.asList("Mobile Recharge", "DTH Recharge", "Data Card Recharge", "Postpaid Recharge", "Landline Bill", "Electricity Bill")),
                new ArrayList<>(Arrays.asList(R.drawable.smartphone1, R.drawable.satellite_dish1, R.drawable.pendrive1, R.drawable.postpaid1, R.drawable.telephone1, R.drawable.light_bulb1))));
        RecyclerView rvTravel = findViewById(R.id.rv_home_travel);
        rvTravel.setLayoutManager(new GridLayoutManager(this, 3));
        rvTravel.setAdapter(new TravelEntertainmentAdapter(this,
                new ArrayList<>(Arrays.asList("Bus \nBooking", "Movie \nTickets", "Flight \nBooking", "Train \nBooking", "Hotel \nBooking")),
                new ArrayList<>(Arrays.asList(R.drawable.bus1, R.drawable.movie1, R.drawable.flight1, R.drawable.train1, R.drawable.hotel1))));
        RecyclerView patnerList = findViewById(R.id.recycler_home_patner);
        patnerList.setLayoutManager(new GridLayoutManager(this, 3));
        patnerList.setAdapter(new PatnerAdapter(this,
                new ArrayList<>(Arrays.asList("Amazon", "Flipkart", "Myntra", "Lime Road", "Grofers")),
                new ArrayList<>(Arrays.asList(R.drawable.patner_amazon, R.drawable.patner_flipkart,
                        R.drawable.patner_myntra, R.drawable.patner_limeroad, R.drawable.patner_grofers))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this activity, so the balance is
        // refreshed each time the screen comes to the front.
        dashboardNetCall();
    }

    private void dashboardNetCall() {
        // No progress dialog is shown; when offline, the last balance shown simply stays.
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
            // Shown as the rupee sign and two spaces followed by the balance, as
            // ConfirmPaymentActivity does with the amount.
            _tvBalance.setText("\u20b9  " + model.getData().getCurrentBalance());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        // Any failure of the dashboard request ends here, and the balance text is left unchanged.
        Constant.toast(this, "Server Error");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // One entry for each screen that nothing else opens.
        if (id == R.id.menu_recharge) {
            // Every tap builds new fragment instances, so a page always starts from its fresh
            // state.
            showPages("Recharge", new String[]{"Recharge", "Recharge Report"}, new RechargeFragment(), new RechargeReportFragment());
            return true;
        }
        if (id == R.id.menu_support) {
            showPages("Support", new String[]{"Raise Ticket", "Ticket Report"}, new SupportFragment(), new TicketReportFragment());
            return true;
        }
        if (id == R.id.menu_profile) {
            showPages("Profile", new String[]{"Personal", "Contact"}, new PersonalDetailsFragment(), new ContactDetailsFragment());
            return true;
        }
        if (id == R.id.menu_bank_details) {
            // Entries that start an activity leave the home layout and title as they are.
            startActivity(new Intent(this, BankDetailActivity.class));
            return true;
        }
        if (id == R.id.menu_change_password) {
            showPages("Change Password", new String[]{"Change Password"}, new ChangePasswordFragment());
            return true;
        }
        if (id == R.id.menu_change_passcode) {
            showPages("Change Passcode", new String[]{"Change Passcode"}, new ChangePasscodeFragment());
            return true;
        }
        if (id == R.id.menu_reset_pin) {
            startActivity(new Intent(this, ConfirmPasswordActivity.class));
            return true;
        }
        if (id == R.id.menu_customers) {
            showPages("Customers", new String[]{"Add Customer", "Customer Report"}, new AddAccountFragment(), new CustomerReportFragment());
            return true;
        }
        if (id == R.id.menu_beneficiaries) {
            showPages("Beneficiaries", new String[]{"Add Beneficiary", "Beneficiary Report"}, new AddBeneficiaryFragment(), new BeneficiaryReportFragment());
            return true;
        }
        if (id == R.id.menu_withdrawal) {
            // Three tabs, so the tab strip is shown; each title array is as long as its fragment
            // list.
            showPages("Withdrawal", new String[]{"Withdrawal", "Instant", "Withdrawal Report"}, new WithdrawalFragment(), new WithdrawalInstantFragment(), new WithdrawalReportFragment());
            return true;
        }
        if (id == R.id.menu_products) {
            startActivity(new Intent(this, ProductSubCategoryActivity.class));
            return true;
        }
        if (id == R.id.menu_my_orders) {
            startActivity(new Intent(this, MyOrderActivity.class));
            return true;
        }
        if (id == R.id.menu_scan_qr) {
            startActivity(new Intent(this, AndroidQRCodeScanner.class));
            return true;
        }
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
            // The largest set, with four tabs, which stays well inside the 100 ids that each
            // showPages block allows.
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
        // Ids not handled here are passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /** Shows the given fragments as the tabs of the pager, in place of the home content. */
    void showPages(CharSequence title, String[] tabTitles, Fragment... pages) {
        // FragmentPagerAdapter tags each fragment by its item id and reuses a fragment that
        // already has that tag instead of calling getItem. Fresh ids stop a new adapter from
        // getting back an earlier call's fragment: the first call uses 100 and 101, the second 200
        // and up. A call with more than 100 pages would run into the next block.
        final long base = ++pageSet * 100L;
        setTitle(title);
        _pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // pages and tabTitles are captured from this call, so each adapter serves only its
                // own fragments.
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
        // Called after setAdapter so the tabs are built from this adapter's getPageTitle values.
        _tabs.setupWithViewPager(_pager);
        // A single page, such as Change Password, hides the tab strip.
        _tabs.setVisibility(pages.length > 1 ? View.VISIBLE : View.GONE);
        _layoutHome.setVisibility(View.GONE);
        _layoutPages.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (_layoutPages.getVisibility() == View.VISIBLE) {
            // Dropping the adapter removes the pages from the pager before the home layout
            // returns, and the next showPages call supplies a new one.
            _pager.setAdapter(null);
            _layoutPages.setVisibility(View.GONE);
            _layoutHome.setVisibility(View.VISIBLE);
            // Restores the app name as the title in place of the page title set by showPages.
            setTitle(R.string.app_name);
            // The balance is fetched again on return, just as onResume does.
            dashboardNetCall();
        } else {
            // In the home layout, back uses the default handling, which finishes the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending dashboard request so that its handler cannot run after destruction.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
