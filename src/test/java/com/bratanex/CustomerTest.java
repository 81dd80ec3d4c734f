package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.OtpVerifyActivity;
import com.bratanex.Constant.QuickStartPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Money-transfer customers (added, OTP-verified, listed), their beneficiaries, and withdrawals. */
public class CustomerTest extends AppTest {

    /**
     * Walks through the customer flow: an empty form is refused and nothing is stored, a wrong OTP
     * fails, a resend changes the OTP, the right one verifies and returns home, the report lists
     * the customer, and the same mobile cannot be added again.
     */
    @Test
    public void customerIsVerifiedByOtpAndListed() {
        signIn();
        app.menu("Customers");
        app.click("btn_addAccountFragment_submit");
        assertTrue(app.screenText(), app.screenText().contains("(error: Please enter the name)"));
        assertEquals(0, backend.table("customers").size());

        app.type("edt_addAccountFragment_name", "Ravi Kumar");
        app.type("edt_addAccountFragment_mobile", "9811111111");
        app.click("btn_addAccountFragment_submit");
        assertTrue(app.top() instanceof OtpVerifyActivity);
        // Kept so the OTP read after the resend can be shown to differ from it.
        String first = otp();

        // A wrong code gives a dialog; back() dismisses it before the resend.
        app.type("edt_otpVerifyActivity_otp", "000000");
        app.click("btn_otpVerifyActivity_verify");
        assertTrue(app.screenText(), app.screenText().contains("Invalid OTP"));
        app.back();
        app.click("btn_otpVerifyActivity_resend");
        assertEquals("OTP resent to 9811111111", app.toast());
        assertNotEquals(first, otp());

        // Read again after the resend, so this is the new code.
        app.type("edt_otpVerifyActivity_otp", otp());
        app.click("btn_otpVerifyActivity_verify");
        assertEquals("Customer verified successfully", app.toast());
        assertTrue(app.top() instanceof HomeActivity);

        app.back();
        app.menu("Customers");
        app.click("Customer Report");
        assertTrue(app.screenText(), app.screenText().contains("Ravi Kumar\n") && app.screenText().contains("9811111111\n"));

        // The same mobile under another name is refused, and the app stays on HomeActivity.
        app.type("edt_addAccountFragment_name", "Ravi K");
        app.type("edt_addAccountFragment_mobile", "9811111111");
        app.click("btn_addAccountFragment_submit");
        assertTrue(app.screenText(), app.screenText().contains("Customer with mobile 9811111111 is already registered"));
        assertTrue(app.top() instanceof HomeActivity);
    }

    /**
     * Uses a seeded verified customer picked from the spinner. A missing name is refused; the full
     * form stores a row tied to that customer's mobile and bank, and the report lists it.
     */
    @Test
    public void beneficiaryIsAddedForACustomerAndListed() {
        customer("9822222222");
        signIn();
        app.menu("Beneficiaries");
        app.pick("spinner_addBeneficiaryFragment_mobileNo", "9822222222");
        app.type("edt_addBeneficiaryFragment_mobile", "9833333333");
        app.click("btn_addBeneficiaryFragment_submit");
        assertTrue(app.screenText(), app.screenText().contains("(error: Please enter the name)"));

        app.type("edt_addBeneficiaryFragment_name", "Meena Rao");
        app.pick("spinner_addBeneficiaryFragment_bankName", "HDFC Bank");
        app.type("edt_addBeneficiaryFragment_accountNo", "77700011122");
        app.type("edt_addBeneficiaryFragment_ifscCode", "HDFC0000123");
        app.click("btn_addBeneficiaryFragment_submit");
        assertEquals("Beneficiary added successfully", app.toast());
        // Row 0 is the only beneficiary, since this test seeds none.
        JsonObject added = backend.table("beneficiaries").get(0).getAsJsonObject();
        assertEquals("9822222222", added.get("customer").getAsString());
        assertEquals("HDFC Bank", added.get("bank").getAsString());

        app.back();
        app.menu("Beneficiaries");
        app.click("Beneficiary Report");
        String report = app.screenText();
        assertTrue(report, report.contains("Meena Rao\nMobile\n9833333333\nAccount No\n77700011122\nIFSC\nHDFC0000123\n"));
    }

    /**
     * The seed wallet holds 5000.00. A missing passcode is caught on the form, 1111 fails, 4321
     * debits 1000, and both the balance and the pending amount update.
     */
    @Test
    public void withdrawalRefusesAWrongPasscodeAndDebitsWithTheRightOne() {
        signIn();
        app.menu("Withdrawal");
        assertTrue(app.screenText(), app.screenText().contains("5000.00"));
        app.type("edt_withdrawalFragment_amount", "1000");
        app.type("edt_withdrawalFragment_comment", "rent");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("(error: Please enter the passcode)"));

        app.type("edt_withdrawalFragment_passcode", "1111");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("Failed\nInvalid passcode"));
        // Driver.back() dismisses the showing result dialog and leaves the form in place.
        app.back();

        app.type("edt_withdrawalFragment_passcode", "4321");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("Success\nWithdrawal request of 1000.00 submitted"));
        app.back();
        assertEquals("\u20b9  4000.00", text(app.view("tv_withdrawalFragment_currentBalance")));
        assertEquals("\u20b9  1000.00", text(app.view("tv_withdrawalFragment_pendingWithdrawal")));

        app.click("Withdrawal Report");
        assertTrue(app.screenText(), app.screenText().contains("1000.00\nPayment By\nWallet\nRemark\nrent\n"));
        app.back();
        assertTrue(app.screenText(), app.screenText().contains("4000.00"));
    }

    /**
     * Pays 500 from the Instant tab to the seeded beneficiary, after a below-minimum amount and a
     * wrong passcode are refused.
     */
    @Test
    public void instantWithdrawalIsPaidToTheBankAccount() {
        beneficiary("Meena Rao", "77700011122");
        signIn();
        // Set in the home activity's preferences before Withdrawal opens; the report's "Bank A/c"
        // line shows this number.
        QuickStartPreferences.setString(app.top(), "bank_account_no", "50100200300");
        app.menu("Withdrawal");
        app.click("Instant");
        // Spinner items show name(account) from the seeded beneficiary row.
        assertEquals("Meena Rao(77700011122)", ((Spinner) app.view("spinner_withdrawalFragment_beneficiary")).getSelectedItem());
        assertEquals("\u20b9  1500.00", text(app.view("tv_withdrawalFragment_currentBalance")));

        app.type("edt_withdrawalFragment_amount", "40");
        app.type("edt_withdrawalFragment_comment", "fees");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("(error: Minimum withdraw should be 50 )"));

        // 99999999999 gets past the minimum check, and since no passcode is typed yet, the
        // passcode error is what shows.
        app.type("edt_withdrawalFragment_amount", "99999999999");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("(error: Please enter the passcode)"));
        app.type("edt_withdrawalFragment_amount", "500");
        app.type("edt_withdrawalFragment_passcode", "1111");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("Failed\nInvalid passcode"));
        app.back();
        // A wrong passcode leaves the balance at 1500.00.
        assertEquals("\u20b9  1500.00", text(app.view("tv_withdrawalFragment_currentBalance")));
        app.type("edt_withdrawalFragment_passcode", "4321");
        app.click("btn_withdrawalFragment_process");
        assertTrue(app.screenText(), app.screenText().contains("Success\nInstant withdrawal of 500.00 paid"));
        app.back();
        // 1500.00 minus the 500.00 paid leaves 1000.00.
        assertEquals("\u20b9  1000.00", text(app.view("tv_withdrawalFragment_currentBalance")));

        app.click("Withdrawal Report");
        assertTrue(app.screenText(), app.screenText().contains("500.00\nPayment By\nBank A/c 50100200300\nRemark\nfees\n"));
    }

    /** The OTP the stand-in logged for the latest customer, as the customer's phone would show it. */
    private String otp() {
        // Reads row 0; in the test that calls this, the table holds one customer.
        JsonObject customer = backend.table("customers").get(0).getAsJsonObject();
        return customer.get("otp").getAsString();
    }

    /** A customer the user has already added and verified. */
    private void customer(String mobile) {
        // trackid BX1001 ties the row to the signed-in seed user, and verified is true, as after
        // the OTP step.
        JsonObject row = new JsonObject();
        row.addProperty("trackid", "BX1001");
        row.addProperty("fname", "Ravi Kumar");
        row.addProperty("mobile", mobile);
        row.addProperty("c_date", "2025-03-01T10:00:00");
        row.addProperty("verified", true);
        backend.table("customers").add(row);
    }

    /** A beneficiary the user has already added. */
    private void beneficiary(String name, String account) {
        // The spinner shows this row as "name(account)".
        JsonObject row = new JsonObject();
        row.addProperty("trackid", "BX1001");
        row.addProperty("id", "BEN1");
        row.addProperty("name", name);
        row.addProperty("mobile", "9833333333");
        row.addProperty("bankAcc", account);
        row.addProperty("ifsc", "HDFC0000123");
        backend.table("beneficiaries").add(row);
    }

    /**
     * Casts to TextView, so a view of another type throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
