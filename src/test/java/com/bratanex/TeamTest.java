/*
 * Walks through the team and income screens: team levels and their members, the four income tabs,
 * referral commission, the package upgrade, requesting and using activation numbers, and direct
 * members. Assertions read the flattened screen text, and they check the backend's user rows where
 * money or activation changes. The private helpers cover list rows that load late or appear only
 * after scrolling, and a pager that keeps neighbouring pages on screen.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Activity.ActiveActivity;
import com.bratanex.Activity.MembersActivity;
import com.bratanex.Activity.PinManagementActivity;
import com.bratanex.Activity.PinManagementReportActivity;
import com.bratanex.Activity.TeamActivity;

import org.junit.Test;

public class TeamTest extends AppTest {

    @Test
    public void teamLevelsOpenALevelsMembers() {
        signIn();
        app.menu("My Team");
        assertTrue(app.top() instanceof TeamActivity);
        String levels = app.screenText();
        // Each level card flattens to label and value lines. In both levels, Total 2 is Active 1
        // plus Non Active 1.
        assertTrue(levels, levels.contains("Level\n1\nTotal\n2\nActive\n1\nNon Active\n1"));
        assertTrue(levels, levels.contains("Level\n2\nTotal\n2\nActive\n1\nNon Active\n1"));
        app.click("Level");
        assertTrue(app.top() instanceof MembersActivity);
        String first = app.screenText();
        assertTrue(first, first.contains("Vikram Singh") && first.contains("Silver") && first.contains("1000.00"));
        // The second member is only laid out after scrolling to position 1. The absent name checks
        // that no other member shows in this list.
        String second = scrollTo("rv_members", 1);
        assertTrue(second, second.contains("Neha Gupta") && !second.contains("Arjun Mehta"));
    }

    @Test
    public void eachIncomeTabListsItsOwnRows() {
        signIn();
        app.menu("Income");
        // Each row holds a tab's title, the view id of its list, and a text that only that tab's
        // rows carry.
        String[][] tabs = {{"Direct Income", "recyclerView_directincomeReportFragment", "Direct income from BX1002"},
                {"Level Income", "recyclerView_levelcomeReportFragment", "Level 2 income from BX1004"},
                {"MemberShip", "rv_memeberShipFragment", "Silver membership bonus"},
                {"Recharge Commission", "recyclerView_rechargeCommisionReportFragment", "Commission on recharge by BX1002"}};
        for (String[] tab : tabs) {
            app.click(tab[0]);
            String text = listText(tab[1]);
            // other == tab compares array identity, so the expected result is true only for the
            // current tab's own text and false for the other three. listText reads the list's rows
            // only, which keeps the neighbouring pages' text out.
            for (String[] other : tabs) assertEquals(text, other == tab, text.contains(other[2]));
        }
        app.click("Direct Income");
        String row = listText("recyclerView_directincomeReportFragment");
        // Label and value pairs in a row come out as consecutive lines.
        assertTrue(row, row.contains("Id\nIN1001\n") && row.contains("Date\n01/03/2025\n"));
    }

    @Test
    public void referralCommissionListsTheCommissions() {
        signIn();
        app.menu("Referral Commission");
        assertTrue(app.screenText(), app.screenText().contains("100.00\n")
                && app.screenText().contains("Referral commission on BX1002's Silver package"));
    }

    @Test
    public void upgradeDebitsThePackageWalletAndShowsInTheReport() {
        // Sets GST 18 on the first product before sign-in so that the form shows it: 1000 plus 18
        // % gives the 1180.0 expected below.
        backend.table("products").get(0).getAsJsonObject().addProperty("gst", 18);
        signIn();
        app.menu("Upgrade");
        String form = app.screenText();
        assertTrue(form, form.contains("2000.00") && form.contains(" ₹ 50.0 (5.0 %)") && form.contains(" ₹ 1500.0 (150.0 %)"));
        assertTrue(form, form.contains("Amount with18.0% GST(1180.0)"));
        // Clears the days field so that its validation fires before any amount is tried.
        app.type("edt_upgradeFragment_noOfDays", "");
        app.click("btn_upgradeFragment_process");
        assertTrue(app.screenText().contains("(error: Please enter the no of days)"));
        // The form shows 2000.00. A 5000.0 booking is refused, and 1000.0 then leaves 1000.00 in
        // MyFund.
        app.pick("spinner_upgradeFragment_bookingAmount", "5000.0");
        app.click("btn_upgradeFragment_process");
        assertEquals("Insufficient package balance", app.toast());
        app.pick("spinner_upgradeFragment_bookingAmount", "1000.0");
        app.click("btn_upgradeFragment_process");
        assertEquals("Top-up of 1000.00 done, Silver package active", app.toast());
        assertEquals("1000.00", backend.user("BX1001").get("MyFund").getAsString());
        // Leaves and reopens Upgrade to reach its report tab.
        app.back();
        app.menu("Upgrade");
        app.click("Upgrade Report");
        String report = app.screenText();
        assertTrue(report, report.contains("Total Deposit\n ₹ 1000.00") && report.contains("Amount\n1000.00\nDays\n30"));
    }

    @Test
    public void requestedActivationNumbersAreChargedAndReported() {
        signIn();
        app.menu("Activation Zone");
        app.click("Request Activation No");
        assertTrue(app.top() instanceof PinManagementActivity);
        app.click("btn_submit");
        assertTrue(app.screenText().contains("(error: Please enter the No Of Pin)"));
        app.type("edt_NoOfPin", "2");
        // The amount field is priced after the count changes, so waitFor polls for it. Two Silver
        // numbers give 2000.00 and two Gold numbers give 10000.00.
        waitFor("2000.00");
        app.pick("spinner_signUpActivity_Product", "Gold");
        waitFor("10000.00");
        assertEquals("priced again for the chosen product", "10000.00", ((EditText) app.view("edt_Amount")).getText().toString());
        // Switches back to Silver because requestPins expects the 2000.00 price.
        app.pick("spinner_signUpActivity_Product", "Silver");
        requestPins();
        assertEquals("2 activation numbers issued for 2000.00", app.toast());
        app.back();
        app.back();
        // After two backs, the home screen is expected to show 3000.00 once the 2000.00 is
        // charged.
        assertTrue(app.screenText(), app.screenText().contains("3000.00"));
        app.menu("Activation Zone");
        app.click("Activation No Report");
        assertTrue(app.top() instanceof PinManagementReportActivity);
        String report = app.screenText();
        // The two numbers are issued in order as PIN1001 and PIN1002.
        assertTrue(report, report.contains("PIN1001") && report.contains("PIN1002") && report.contains("Silver"));
    }

    @Test
    public void anActivationNumberActivatesAMemberOnce() {
        signIn();
        app.menu("Activation Zone");
        app.click("Request Activation No");
        requestPins();
        app.back();
        app.click("Active");
        assertTrue(app.top() instanceof ActiveActivity);
        // Waits until PIN1001 has loaded into the form; it is then the number used for the first
        // activation.
        waitFor("PIN1001");
        app.click("btn_active_submit");
        assertTrue(app.screenText().contains("(error: Please enter the Member Id)"));
        app.type("edt_active_memberId", "BX1003");
        app.click("btn_active_submit");
        assertEquals("BX1003 activated with Silver", app.toast());
        assertTrue(backend.user("BX1003").get("active").getAsBoolean());
        // Reusing PIN1001 for another member is refused. Switching to PIN1002 with an unknown id
        // reaches the member check instead.
        app.type("edt_active_memberId", "BX1005");
        app.click("btn_active_submit");
        assertEquals("Activation number already used", app.toast());
        app.pick("spinner_active_pin", "PIN1002");
        app.type("edt_active_memberId", "BX9999");
        app.click("btn_active_submit");
        assertEquals("Invalid member id", app.toast());
    }

    @Test
    public void directMembersAreTheSponsoredUsers() {
        signIn();
        app.menu("Direct Members");
        String first = app.screenText();
        assertTrue(first, first.contains("BX1002") && first.contains("Vikram Singh") && first.contains("Active"));
        // The second direct member only appears after scrolling to position 1.
        String second = scrollTo("rv_directMember", 1);
        assertTrue(second, second.contains("BX1003") && second.contains("Neha Gupta") && second.contains("Inactive"));
    }

    /** Waits, as a user would, until the screen shows that text (a list filled by a spinner's pick, say). */
    private void waitFor(String text) {
        // Gives up silently after 50 settles, so a text that never appears surfaces as the
        // caller's failing assertion.
        for (int i = 0; i < 50 && !app.screenText().contains(text); i++) app.settle();
    }

    /** Scrolls the list to that row, as a user would, and returns the screen's text. */
    private String scrollTo(String idName, int position) {
        ((RecyclerView) app.view(idName)).scrollToPosition(position);
        // Settling lets the list lay out the row it scrolled to before the screen text is read.
        app.settle();
        return app.screenText();
    }

    /** The texts of a list's rows (the pager keeps the neighbouring pages on screen too). */
    private String listText(String idName) {
        // Only the list's laid-out child rows are read, not the rest of the screen.
        StringBuilder text = new StringBuilder();
        RecyclerView list = (RecyclerView) app.view(idName);
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), text);
        return text.toString();
    }

    /**
     * Walks depth-first, adding each TextView's text and a newline; an EditText is a TextView, so
     * typed values count too.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Checks the amount before submitting, so a wrong price fails here rather than in the later
     * toast.
     */
    private void requestPins() {
        app.type("edt_NoOfPin", "2");
        waitFor("2000.00");
        assertEquals("2000.00", ((EditText) app.view("edt_Amount")).getText().toString());
        app.click("btn_submit");
    }
}
