/*
 * Covers the wallet flows: adding money through the payment gateway, paid and unpaid; deposit
 * requests by bank and by Paytm; moving money to another user by Send Money and Fund Transfer; the
 * history, passbook and bonus lists; and moving money from the main wallet to the package wallet.
 * Balances are checked on screen and also in the backend's user rows through wallet().
 * PayUCheckout.pay answers true only for an order that setPaid marked, and it removes that mark
 * when it does, so each setPaid pays once.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bratanex.Activity.ConfirmPaymentActivity;
import com.bratanex.Activity.SelectBankActivity;
import com.bratanex.PauUmoney.PayMentGateWay_Old;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import payu.standin.PayUCheckout;

public class WalletTest extends AppTest {

    /** A wallet of a seed user, or of the seed's user with a long id (BX10010007). */
    private String wallet(String trackid, String name) {
        // Backend.user returns null when no row of users matches the id. The long-id user is then
        // taken as the first row of usersWithLongIds.
        JsonObject user = backend.user(trackid) != null ? backend.user(trackid)
                : backend.table("usersWithLongIds").get(0).getAsJsonObject();
        return user.get(name).getAsString();
    }

    private String screen() {
        return app.screenText();
    }

    @Test
    public void addMoneyByGatewayUnpaidShowsFailureAndCreditsNothing() {
        signIn();
        app.menu("Add Money");
        assertTrue(screen(), screen().contains("2000.00"));
        app.click("btnPay_addMoneyActivity");
        assertTrue(screen(), screen().contains("Please Enter the money"));
        // An eight-digit amount is rejected whole, leaving the field empty rather than cut short.
        app.type("edtMoney_addMoneyActivity", "12345678");
        assertEquals("over the amount's six digits nothing is taken", "", ((EditText) app.view("edtMoney_addMoneyActivity")).getText().toString());
        app.click("add_500");
        app.click("btnPay_addMoneyActivity");
        assertTrue(app.top() instanceof PayMentGateWay_Old);
        // This order was never marked paid, so the gateway reports failure and MyFund stays at
        // 2000.00.
        assertTrue(screen(), screen().contains("Payment failed, nothing was added to your wallet"));
        assertEquals("2000.00", wallet("BX1001", "MyFund"));
    }

    @Test
    public void gatewaySetPaidByTheTestCreditsTheWalletOnce() {
        signIn();
        app.menu("Add Money");
        // The last gateway order, read once Add Money is open, is the order the payment is
        // expected to use. Marking it paid first makes pay answer true once.
        JsonElement last = backend.table("gatewayOrders").get(backend.table("gatewayOrders").size() - 1);
        String orderId = last.getAsJsonObject().get("orderid").getAsString();
        PayUCheckout.setPaid(orderId);
        app.type("edtMoney_addMoneyActivity", "750");
        // Clicks directly and then changes the field to 900 before settling. This checks that the
        // gateway got 750, the amount at the time of the click.
        app.view("btnPay_addMoneyActivity").performClick();
        ((EditText) app.view("edtMoney_addMoneyActivity")).setText("900");
        app.settle();
        assertEquals("the gateway is given the amount sent", "750", app.top().getIntent().getStringExtra("AMOUNT"));
        assertTrue(screen(), screen().contains("750.00 added to your wallet"));
        assertEquals("2750.00", wallet("BX1001", "MyFund"));

        // Marks the same order paid again and relaunches the gateway with the same intent. The
        // credit is refused as a duplicate, so MyFund stays at 2000.00 plus 750, which is 2750.00.
        PayUCheckout.setPaid(orderId);
        app.launch(PayMentGateWay_Old.class, app.top().getIntent());
        assertTrue(screen(), screen().contains("Order " + orderId + " was already credited"));
        assertEquals("2750.00", wallet("BX1001", "MyFund"));
    }

    @Test
    public void depositByBankAndByPaytmRecordsTheRequests() {
        signIn();
        app.menu("Deposit");
        app.click("btn_addMoneyFragment_process");
        assertTrue(screen(), screen().contains("Please Enter the amount"));
        app.type("edt_addMoneyFragment_amount", "1500");
        app.click("rb_addMoneyFragment_usingBank");
        app.click("btn_addMoneyFragment_process");
        assertTrue(app.top() instanceof SelectBankActivity);
        // The amount entered on the bank screen, 1800, is the one recorded, not the 1500 from the
        // form.
        app.type("edt_selectBankActivity_paymentAmount", "1800");
        app.pick("spinner_selectBankActivity_bankName", "ICICI Bank");
        app.click("btn_selectBankActivity_contune");
        assertTrue(app.top() instanceof ConfirmPaymentActivity);
        assertTrue(screen(), screen().contains("000405012345"));
        app.click("btn_confirmPaymentActivity_confirm");
        assertTrue(screen(), screen().contains("Your deposit request of \u20b9 1800.00 by Bank is recorded"));
        app.back();
        // The three backs return to the deposit form for the Paytm run.
        app.back();
        app.back();

        app.click("rb_addMoneyFragment_usingPaytem");
        app.click("btn_addMoneyFragment_process");
        assertTrue(screen(), screen().contains("9811100001"));
        app.click("btn_selectBankActivity_contune");
        app.click("btn_confirmPaymentActivity_confirm");
        assertTrue(screen(), screen().contains("by Paytm is recorded"));

        // Deposit rows are in the order they were recorded: index 0 is the bank request and index
        // 1 the Paytm one. Recording a request leaves MyFund at 2000.00.
        JsonObject bank = backend.rowsOf("deposits", "BX1001").get(0);
        assertEquals("2", bank.get("bankId").getAsString());
        assertTrue(bank.get("description").getAsString().contains("ICICI Bank 000405012345"));
        assertEquals("Paytm", backend.rowsOf("deposits", "BX1001").get(1).get("paymentMode").getAsString());
        assertEquals("2000.00", wallet("BX1001", "MyFund"));
    }

    @Test
    public void sendMoneyShowsTheReceiverAndMovesTheAmount() {
        signIn();
        app.menu("Send Money");
        // Typing the id alone triggers the lookup and its toast; no button is pressed.
        app.type("edt_sendMoneyActivity_sponserId", "BX99999999");
        assertEquals("Invalid user id", app.toast());
        app.type("edt_sendMoneyActivity_sponserId", "BX10010007");
        assertTrue(screen(), screen().contains("Kiran Rao"));
        app.click("btn_sendMoneyActivity_send");
        assertTrue(screen(), screen().contains("Please enter the amount"));
        app.type("edt_sendMoneyActivity_Amount", "750");
        app.click("btn_sendMoneyActivity_send");
        assertTrue(screen(), screen().contains("750.00 sent to Kiran Rao"));
        // The sender's 5000.00 minus 750 gives 4250.00.
        assertEquals("4250.00", wallet("BX1001", "CurrentBalance"));
        assertEquals("750.00", wallet("BX10010007", "CurrentBalance"));
        assertEquals("Received from BX1001 (Asha Verma)",
                backend.rowsOf("walletRows", "BX10010007").get(0).get("description").getAsString());
    }

    @Test
    public void sendMoneyOverTheBalanceIsRefused() {
        signIn();
        app.menu("Send Money");
        app.type("edt_sendMoneyActivity_sponserId", "BX1002");
        // 5000.01 is one paisa over the 5000.00 balance. Both balances must stay unchanged.
        app.type("edt_sendMoneyActivity_Amount", "5000.01");
        app.click("btn_sendMoneyActivity_send");
        assertTrue(screen(), screen().contains("Insufficient balance"));
        assertEquals("5000.00", wallet("BX1001", "CurrentBalance"));
        assertEquals("800.00", wallet("BX1002", "CurrentBalance"));
    }

    @Test
    public void fundTransferMovesTheFundAndShowsInTheReport() {
        signIn();
        app.menu("Fund Transfer");
        assertTrue(screen(), screen().contains("2000.00"));
        app.click("btn_fundTransferFragment_fundTransfer");
        assertTrue(screen(), screen().contains("Please enter the amount"));
        app.type("edt_fundTransferFragment_memberid", "BX10010007");
        assertTrue(screen(), screen().contains("Kiran Rao"));
        // An unknown id clears the looked-up name, so the member-name check fails.
        app.type("edt_fundTransferFragment_memberid", "BX99999999");
        app.type("edt_fundTransferFragment_amount", "300");
        app.click("btn_fundTransferFragment_fundTransfer");
        assertTrue("an unknown id keeps no name", screen().contains("(error: Please enter the member name)"));
        app.type("edt_fundTransferFragment_memberid", "BX10010007");
        app.click("btn_fundTransferFragment_fundTransfer");
        assertEquals("\u20b9 300.00 sent to Kiran Rao", app.toast());
        // The 2000.00 fund minus 300 leaves 1700.00 on screen.
        assertTrue(screen(), screen().contains("1700.00"));
        assertEquals("300.00", wallet("BX10010007", "MyFund"));

        app.back();
        app.menu("Fund Transfer");
        app.click("Report");
        assertTrue(screen(), screen().contains("Sent to BX10010007 (Kiran Rao)"));
        assertTrue(screen(), screen().contains("300.00"));
    }

    @Test
    public void historyShowsTheUsersRows() {
        signIn();
        app.menu("History");
        assertTrue(screen(), screen().contains("Received from BX1000 (Ravi Kumar)"));
        assertTrue(screen(), screen().contains("Send Money"));
    }

    @Test
    public void passbookShowsTheUsersRows() {
        signIn();
        app.menu("Passbook");
        assertTrue(screen(), screen().contains("250.00"));
        assertTrue(screen(), screen().contains("Debit"));
    }

    @Test
    public void mainToPackageWalletMovesTheAmountAndShowsInPackageHistory() {
        signIn();
        app.menu("Package Wallet");
        assertTrue(screen(), screen().contains("5000.00"));
        app.click("btn_mainWalletToPackageWallet_fundTransfer");
        assertTrue(screen(), screen().contains("Please enter the amount"));
        app.type("edt_mainWalletToPackageWallet_amount", "1000");
        app.click("btn_mainWalletToPackageWallet_fundTransfer");
        assertEquals("\u20b9 1000.00 moved to your package wallet", app.toast());
        // The main wallet goes from 5000.00 to 4000.00, and the package wallet is expected to show
        // 2500.00.
        assertTrue(screen(), screen().contains("4000.00") && screen().contains("2500.00"));
        app.click("History");
        assertTrue(screen(), screen().contains("Main wallet to package wallet"));
    }

    @Test
    public void extraWalletBonusListsTheRows() {
        signIn();
        app.menu("Extra Wallet Bonus");
        assertTrue(screen(), screen().contains("Sent to BX1002 (Vikram Singh)"));
    }
}
