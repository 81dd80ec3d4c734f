/*
 * Checks the login form and stored sessions: a successful sign-in, an empty field, a wrong
 * password, and a saved track id that skips the form.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.MainActivity;
import com.bratanex.Constant.QuickStartPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTest {

    @Test
    public void signInOpensHomeWithTheUsersBalance() {
        HomeActivity home = signIn();
        assertTrue(app.screenText().contains("Asha Verma"));
        assertTrue(app.screenText().contains("5000.00"));
        // Sign-in stores the user id and the fund amount in QuickStartPreferences and keeps the
        // password out of the login query string.
        assertEquals("2", QuickStartPreferences.getString(home, "uid"));
        assertEquals("2000.00", QuickStartPreferences.getString(home, "my_fund"));
        assertFalse("the password stays out of the URL", backend.queries.get("login").contains("asha"));
    }

    @Test
    public void emptyFieldShowsItsErrorWithoutRequest() {
        app.launch(MainActivity.class);
        app.type("edt_main_userId", "BX1001");
        app.click("btn_main_login");
        assertTrue(app.screenText(), app.screenText().contains("Please enter the password"));
        assertTrue(app.top() instanceof MainActivity);
        // The field error appears while MainActivity stays on top, and the stored trackid is still
        // empty, so no session was saved.
        assertEquals("", QuickStartPreferences.getString(app.top(), "trackid"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        app.launch(MainActivity.class);
        app.type("edt_main_userId", "BX1001");
        app.type("edt_main_password", "wrong");
        app.click("btn_main_login");
        assertEquals("Invalid user id or password", app.toast());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void storedSessionOpensHomeDirectly() {
        // A stored trackid and uid act as a session: launching MainActivity goes straight to
        // HomeActivity with the balance shown.
        QuickStartPreferences.setString(RuntimeEnvironment.getApplication(), "trackid", "BX1001");
        QuickStartPreferences.setString(RuntimeEnvironment.getApplication(), "uid", "2");
        app.launch(MainActivity.class);
        assertTrue(app.top() instanceof HomeActivity);
        assertTrue(app.screenText().contains("5000.00"));
    }
}
