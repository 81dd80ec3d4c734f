/*
 * Exercises the three credential changes of a signed-in user: password, passcode and PIN. Each
 * test first leaves a required field empty to get an inline error, then gives a wrong old value or
 * password and expects a refusal. Only then does it succeed, checking the result on the backend
 * record or by signing in again. After a refusal the test goes back once and retypes only the
 * field that was wrong, so the other fields keep what was typed earlier. One test leaves the
 * password screen right after submitting and checks that no success message reaches the next
 * screen.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanex.Activity.ConfirmPasswordActivity;
import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.MainActivity;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.PinLock.CustomForgotPinActivity;

import org.junit.Test;

/** Change password, change passcode and reset PIN, each refused once for a wrong old value or password. */
public class SecurityTest extends AppTest {

    @Test
    public void changePasswordRefusesWrongOldThenSignsInWithNew() {
        signIn();
        app.menu("Change Password");
        app.type("edt_changePasswordFragment_currentPasword", "asha@123");
        app.click("btn_changePasswordFragment_submit");
        // Only the current password is filled, so the first empty field reported is the new
        // password.
        assertTrue(app.screenText().contains("(error: Please enter the new password)"));

        app.type("edt_changePasswordFragment_currentPasword", "wrong");
        app.type("edt_changePasswordFragment_newPasword", "asha@456");
        app.type("edt_changePasswordFragment_confirmPasword", "asha@456");
        app.click("btn_changePasswordFragment_submit");
        assertTrue(app.screenText().contains("Old password is incorrect"));
        app.back();

        app.type("edt_changePasswordFragment_currentPasword", "asha@123");
        app.click("btn_changePasswordFragment_submit");
        assertTrue(app.screenText().contains("Password changed successfully"));
        // Both the old and the new password start with "asha", so this checks that neither appears
        // in the recorded query of the changepassword request.
        assertFalse("the passwords stay out of the URL", backend.queries.get("changepassword").contains("asha"));

        // Clearing the stored trackid stops MainActivity from going straight to home with the old
        // session, so the new password has to pass the login form.
        QuickStartPreferences.setString(app.top(), "trackid", "");
        app.launch(MainActivity.class);
        app.type("edt_main_userId", "BX1001");
        app.type("edt_main_password", "asha@456");
        app.click("btn_main_login");
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void leavingWhileThePasswordIsSentShowsNoLateAnswer() {
        signIn();
        app.menu("Change Password");
        app.type("edt_changePasswordFragment_currentPasword", "asha@123");
        app.type("edt_changePasswordFragment_newPasword", "asha@456");
        app.type("edt_changePasswordFragment_confirmPasword", "asha@456");
        // The click is fired directly on the view, and the menu is switched right after it.
        app.view("btn_changePasswordFragment_submit").performClick();
        app.menu("Change Passcode");
        // The later screen must show the passcode form and no success text from the earlier
        // password request.
        assertFalse(app.screenText(), app.screenText().contains("Password changed successfully"));
        assertTrue(app.screenText(), app.screenText().contains("Current Passcode"));
    }

    @Test
    public void changePasscodeRefusesWrongOldThenSaves() {
        signIn();
        app.menu("Change Passcode");
        app.type("edt_changePasscodeFragment_currentPassCode", "4321");
        app.type("edt_changePasscodeFragment_newPassCode", "8765");
        app.click("btn_changePasscodeFragment_submit");
        // Current and new passcode are filled, so the missing one reported is the confirm
        // passcode.
        assertTrue(app.screenText().contains("(error: Please enter the confirm passcode)"));

        app.type("edt_changePasscodeFragment_currentPassCode", "1111");
        app.type("edt_changePasscodeFragment_confirmPassCode", "8765");
        app.click("btn_changePasscodeFragment_submit");
        assertTrue(app.screenText().contains("Old passcode is incorrect"));
        app.back();

        app.type("edt_changePasscodeFragment_currentPassCode", "4321");
        app.click("btn_changePasscodeFragment_submit");
        assertTrue(app.screenText().contains("Passcode changed successfully"));
        // The backend record now holds 8765 as the passcode.
        assertEquals("8765", backend.user("BX1001").get("passcode").getAsString());
    }

    @Test
    public void resetPinAsksForThePasswordThenSavesTheNewPin() {
        signIn();
        app.menu("Reset PIN");
        // Reset PIN first asks for the account password on ConfirmPasswordActivity and opens
        // CustomForgotPinActivity only after the right password.
        assertTrue(app.top() instanceof ConfirmPasswordActivity);
        app.click("btn_confirmPassword_confirm");
        assertTrue(app.screenText().contains("Please enter the password"));

        app.type("edt_confirmPassword_password", "wrong");
        app.click("btn_confirmPassword_confirm");
        assertTrue(app.screenText().contains("Incorrect Password"));
        app.back();

        app.type("edt_confirmPassword_password", "asha@123");
        app.click("btn_confirmPassword_confirm");
        assertTrue(app.top() instanceof CustomForgotPinActivity);

        app.click("btn_forgotPin_save");
        assertTrue(app.screenText().contains("(error: Please enter the new PIN)"));
        app.type("edt_forgotPin_pin", "5678");
        app.type("edt_forgotPin_confirmPin", "5679");
        app.click("btn_forgotPin_save");
        // 5678 and 5679 differ, so the save is refused inline and the stored PIN keeps its value
        // of 1111.
        assertTrue(app.screenText().contains("(error: new PIN and confirm PIN doesn't match)"));
        assertEquals("1111", backend.user("BX1001").get("pin").getAsString());

        app.type("edt_forgotPin_confirmPin", "5678");
        app.click("btn_forgotPin_save");
        assertEquals("PIN set successfully", app.toast());
        // A successful save shows a toast, returns to HomeActivity and stores the new PIN on the
        // backend.
        assertTrue(app.top() instanceof HomeActivity);
        assertEquals("5678", backend.user("BX1001").get("pin").getAsString());
    }
}
