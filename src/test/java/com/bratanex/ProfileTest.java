/*
 * Drives the profile screens of a signed-in user and checks each round trip against the stored
 * backend data. Each test reads the values the screen loads first, then clears one required field
 * and submits to get an inline error. It then saves new values and reopens the screen to confirm
 * they come back. One test logs in as a second user whose personal details are blank, checking
 * that the form starts empty and that a refused update leaves the backend record unchanged.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.bratanex.Activity.BankDetailActivity;
import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.MainActivity;

import org.junit.Test;

/** Personal, contact and bank details: each loads the stored values, saves a change, and shows it when opened again. */
public class ProfileTest extends AppTest {

    /**
     * Returns the current text of the view with the given id name; the cast throws
     * ClassCastException if that view is not an EditText.
     */
    private String field(String idName) {
        return ((EditText) app.view(idName)).getText().toString();
    }

    @Test
    public void personalDetailsSaveAndShowOnReopen() {
        signIn();
        app.menu("Profile");
        // Checks the values the form loads before any edit, including the female radio button
        // starting checked.
        assertEquals("04/12/1990", field("edt_personalDetailsFragment_dob"));
        assertEquals("Mohan Verma", field("edt_personalDetailsFragment_fatherName"));
        assertTrue(((RadioButton) app.view("rb_personalDetailsFragment_female")).isChecked());

        // A required field cleared and submitted must produce an inline error message on screen
        // rather than a saved update.
        app.type("edt_personalDetailsFragment_motherName", "");
        app.click("btn_personalDetailsFragment_update");
        assertTrue(app.screenText().contains("(error: Please enter the account no)"));

        app.type("edt_personalDetailsFragment_motherName", "Sita Devi Verma");
        app.type("edt_personalDetailsFragment_fatherName", "Mohan Lal Verma");
        // Clicking the Male label switches the gender choice, which the reopened form must show as
        // the male button checked.
        app.click("Male");
        app.click("btn_personalDetailsFragment_update");
        assertEquals("Personal details updated successfully", app.toast());

        // Leaving and reopening Profile reloads the form, so these checks see what was saved
        // rather than what was typed; the untouched date of birth must survive the update.
        app.back();
        app.menu("Profile");
        assertEquals("04/12/1990", field("edt_personalDetailsFragment_dob"));
        assertEquals("Mohan Lal Verma", field("edt_personalDetailsFragment_fatherName"));
        assertEquals("Sita Devi Verma", field("edt_personalDetailsFragment_motherName"));
        assertTrue(((RadioButton) app.view("rb_personalDetailsFragment_male")).isChecked());
    }

    @Test
    public void profileWithoutPersonalDetailsLeavesFatherNameEmptyAndAsksForTheDate() {
        // Logs in through the form as BX1002 rather than with signIn(), so the profile belongs to
        // a user without stored personal details.
        app.launch(MainActivity.class);
        app.type("edt_main_userId", "BX1002");
        app.type("edt_main_password", "vikram@123");
        app.click("btn_main_login");
        app.menu("Profile");
        assertEquals("", field("edt_personalDetailsFragment_fatherName"));
        assertEquals("", field("edt_personalDetailsFragment_dob"));
        // With the date of birth empty the update is refused with a toast, and the backend's
        // father field is still the empty string afterwards.
        app.click("btn_personalDetailsFragment_update");
        assertEquals("Please select the date of birth", app.toast());
        assertEquals("", backend.user("BX1002").get("father").getAsString());
    }

    @Test
    public void contactDetailsSaveAndShowOnReopen() {
        signIn();
        app.menu("Profile");
        // Contact details sit behind their own tab, reached by clicking its label after Profile
        // opens.
        app.click("Contact");
        assertEquals("Kothrud", field("edt_contactDetailsFragment_address"));
        assertEquals("India", ((Spinner) app.view("spinner_contactDetailsFragment_country")).getSelectedItem());

        app.type("edt_contactDetailsFragment_address", "");
        app.click("btn_contactDetailsFragment_update");
        assertTrue(app.screenText().contains("(error: Please enter the address)"));

        app.type("edt_contactDetailsFragment_address", "Baner");
        app.type("edt_contactDetailsFragment_city", "Kathmandu");
        // The spinner entry is chosen by its text; the reopened spinner must then show Nepal
        // instead of the India it loaded with.
        app.pick("spinner_contactDetailsFragment_country", "Nepal");
        app.click("btn_contactDetailsFragment_update");
        assertEquals("Contact details updated successfully", app.toast());

        app.back();
        app.menu("Profile");
        app.click("Contact");
        assertEquals("Baner", field("edt_contactDetailsFragment_address"));
        assertEquals("Kathmandu", field("edt_contactDetailsFragment_city"));
        assertEquals("Nepal", ((Spinner) app.view("spinner_contactDetailsFragment_country")).getSelectedItem());
    }

    @Test
    public void bankDetailsSaveAndShowOnReopen() {
        signIn();
        app.menu("Bank Details");
        // The Bank Details menu entry opens BankDetailActivity on top, and going back after saving
        // returns to HomeActivity.
        assertTrue(app.top() instanceof BankDetailActivity);
        assertEquals("50100200300", field("edt_bankDetailsFragment_accountNo"));
        assertEquals("Saving", ((Spinner) app.view("spinner_bankDetailsFragment_accountType")).getSelectedItem());

        app.type("edt_bankDetailsFragment_ifscCode", "");
        app.click("btn_bankDetailsFragment_update");
        assertTrue(app.screenText().contains("(error: Please enter the ifsc code)"));

        app.type("edt_bankDetailsFragment_ifscCode", "HDFC0000456");
        app.type("edt_bankDetailsFragment_bankName", "HDFC Bank");
        app.type("edt_bankDetailsFragment_accountNo", "99887766");
        app.pick("spinner_bankDetailsFragment_accountType", "Current");
        app.click("btn_bankDetailsFragment_update");
        assertEquals("Bank details updated successfully", app.toast());

        app.back();
        assertTrue(app.top() instanceof HomeActivity);
        // Reopening from home reloads all four fields; each must match what was typed, with the
        // account type changed from Saving to Current.
        app.menu("Bank Details");
        assertEquals("99887766", field("edt_bankDetailsFragment_accountNo"));
        assertEquals("HDFC Bank", field("edt_bankDetailsFragment_bankName"));
        assertEquals("HDFC0000456", field("edt_bankDetailsFragment_ifscCode"));
        assertEquals("Current", ((Spinner) app.view("spinner_bankDetailsFragment_accountType")).getSelectedItem());
    }
}
