/*
 * Checks each recharge and bill-payment screen end to end: sign in, open the screen from home or
 * the Recharge menu, choose an operator, pay 150 and find the payment in the recharge report. The
 * shared path lives in recharge(), which every operator test calls with its screen's field ids and
 * labels; the "edt_" prefix of the ids is added there. The starting wallet of 5000.00 is the
 * reference both for the expected balance of 4850.00 and for refusing an amount of 5001. Further
 * tests check that balance on the metro, water and cable TV screens and that a travel tile still
 * shows its toast under native rendering.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.bratanex.RechargeActivity.CableTVActivity;
import com.bratanex.RechargeActivity.MetroRechargeActivity;
import com.bratanex.RechargeActivity.MobileRechargeActivity;
import com.bratanex.RechargeActivity.WaterActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class RechargeTest extends AppTest {

    @Test
    public void mobileRecharge() {
        // A null menu means the tile is clicked straight from the home screen.
        recharge(null, "Mobile Recharge", "mobileRechargeActivity_operator", "Jio",
                "mobileRechargeActivity_mobile", "mobileRechargeActivity_amount", "btn_mobileRechargeActivity_mobileRecharge", "Mobile");
    }

    @Test
    public void dthRecharge() {
        recharge(null, "DTH Recharge", "mobileRechargeActivity_operator", "Dish TV",
                "mobileRechargeActivity_mobile", "mobileRechargeActivity_amount", "btn_mobileRechargeActivity_mobileRecharge", "DTH");
    }

    @Test
    public void postpaidBill() {
        recharge(null, "Postpaid Recharge", "mobileRechargeActivity_operator", "Vi Postpaid",
                "mobileRechargeActivity_mobile", "mobileRechargeActivity_amount", "btn_mobileRechargeActivity_mobileRecharge", "Postpaid");
    }

    @Test
    public void dataCardRecharge() {
        recharge(null, "Data Card Recharge", "dataCardActivity_currentOperater", "JioFi",
                "dataCardActivity_cardNumber", "dataCardActivity_amount", "btn_dataCardActivity_dataCardRecharge", "DataCard");
    }

    @Test
    public void landlineBill() {
        recharge(null, "Landline Bill", "telephoneRechargeActivity_operator", "BSNL Landline",
                "telephoneRechargeActivity_mobile", "telephoneRechargeActivity_amount", "btn_telephoneRechargeActivity_telephoneRecharge", "LandLine");
    }

    @Test
    public void electricityBillFromTheRechargeMenu() {
        // The electricity and gas tiles are reached through the Recharge menu, so its name is
        // passed.
        recharge("Recharge", "Electricity Bill", "electricityActivity_selectOperator", "Tata Power",
                "electricityActivity_consumerNumber", "electricityActivity_amount", "btn_electricityActivity_electricityRecharge", "Electricity");
    }

    @Test
    public void gasBillSendsOneRecharge() {
        recharge("Recharge", "Gas Bill", "gasRechargeActivity_select_operator", "Mahanagar Gas",
                "gasRechargeActivity_consumer_number", "gasRechargeActivity_amount", "btn_gasRechargeActivity_gasRecharge", "Gas");
        // The backend's recharges table must hold exactly one row, so a single click on the pay
        // button records a single recharge.
        assertEquals(1, backend.table("recharges").size());
    }

    @Test
    public void amountOverTheBalanceIsRefusedByTheScreen() {
        signIn();
        app.click("Mobile Recharge");
        app.click("edt_mobileRechargeActivity_operator");
        app.click("Airtel");
        app.type("edt_mobileRechargeActivity_mobile", "9876543210");
        // 5001 is one more than the 5000.00 wallet balance, so the screen refuses it with a toast,
        // stays on MobileRechargeActivity and the recharges table stays empty.
        app.type("edt_mobileRechargeActivity_amount", "5001");
        app.click("btn_mobileRechargeActivity_mobileRecharge");
        assertEquals("Enter Amount should be less in wallet amount", app.toast());
        assertTrue(app.top() instanceof MobileRechargeActivity);
        assertEquals(0, backend.table("recharges").size());
    }

    @Test
    public void metroWaterAndCableTvShowTheBalance() {
        signIn();
        app.menu("Recharge");
        // Visits the three screens in turn; the nested conditional maps each class to the tile
        // label that opens it, and back returns to the Recharge menu before the next click.
        for (Class<?> screen : new Class<?>[]{MetroRechargeActivity.class, WaterActivity.class, CableTVActivity.class}) {
            app.click(screen == MetroRechargeActivity.class ? "Metro" : screen == WaterActivity.class ? "Water" : "CableTV");
            assertTrue(screen.isInstance(app.top()));
            // The expected balance has the rupee sign followed by two spaces; the screen text is
            // passed as the failure message.
            assertTrue(app.screenText(), app.screenText().contains("\u20B9  5000.00"));
            app.back();
        }
    }

    /** Under the start's rendering, so the last tile fails to be found if the grid is cut off. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void travelTileShowsItsToast() {
        signIn();
        app.click("Hotel \nBooking");
        assertEquals("Hotel", app.toast());
    }

    /** From home (or the Recharge menu), pays 150 through one recharge screen and finds it in the report. */
    private void recharge(String menu, String tile, String operatorField, String operator, String numberField,
                          String amountField, String button, String type) {
        signIn();
        if (menu != null) app.menu(menu);
        app.click(tile);
        // Clicking the operator field and then the operator's label must fill the field with that
        // label.
        app.click("edt_" + operatorField);
        app.click(operator);
        assertEquals(operator, ((EditText) app.view("edt_" + operatorField)).getText().toString());
        app.type("edt_" + numberField, "1234567890");
        app.type("edt_" + amountField, "150");
        app.click(button);
        // After paying 150 the screen reports the amount with two decimals, and the wallet balance
        // drops from 5000.00 to 4850.00.
        assertTrue(app.screenText(), app.screenText().contains("Recharge of Rs 150.00 to 1234567890 is successful"));
        assertEquals("\u20B9  4850.00", ((TextView) app.top().findViewById(R.id.txtWalletBalance)).getText().toString());
        // Two back presses come before the Recharge menu is used again to reach the report.
        app.back();
        app.back();
        app.menu("Recharge");
        app.click("Recharge Report");
        String report = app.screenText();
        // The report must show the number with the +91 prefix, the amount as INR 150.00, the
        // operator, the type label passed in and the reduced balance; all parts are checked
        // together, with the report text as the failure message.
        assertTrue(report, report.contains("+91 1234567890") && report.contains("INR 150.00") && report.contains(operator)
                && report.contains(type) && report.contains("\u20B9  4850.00"));
    }
}
