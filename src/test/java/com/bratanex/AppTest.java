package com.bratanex;

import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.MainActivity;
import com.bratanex.stub.Backend;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Each test starts from the seed's state, with the backend stand-in running and the app's host set up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    protected Driver app;

    @Before
    public void startBackend() throws IOException {
        // Started before each test, which then begins from the seed's state.
        backend = Backend.start();
        // Gives Picasso its context, which screens that load images need.
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = new Driver(backend);
    }

    /** Signs the seed user in from the start screen and returns home. */
    protected HomeActivity signIn() {
        app.launch(MainActivity.class);
        // The seed user's login.
        app.type("edt_main_userId", "BX1001");
        app.type("edt_main_password", "asha@123");
        app.click("btn_main_login");
        return (HomeActivity) app.top();
    }
}
