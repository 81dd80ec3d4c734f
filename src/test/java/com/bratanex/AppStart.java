package com.bratanex;

import com.bratanex.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the backend stand-in, then MainActivity under Robolectric. Optional steps, given as
 * -Dsteps="type:edt_main_userId=BX1001;type:edt_main_password=asha@123;click:btn_main_login;menu:Recharge",
 * are done in order as a user would (type:id=text, click:id-or-text, pick:spinner-id=item, menu:title, back).
 * Then it saves the screen to target/screen.png and prints its text.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        app.launch(MainActivity.class);
        // With no steps given, the single empty string is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            // Splits only at the first ":" and then at the first "=", so typed text may contain
            // either.
            String[] parts = step.trim().split(":", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            String[] pair = arg.split("=", 2);
            switch (parts[0]) {
                case "type": app.type(pair[0], pair.length > 1 ? pair[1] : ""); break;
                case "click": app.click(arg); break;
                // pick needs "spinner-id=item"; without the "=", pair[1] does not exist and this
                // throws.
                case "pick": app.pick(pair[0], pair[1]); break;
                case "menu": app.menu(arg); break;
                case "back": app.back(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // Shows the latest toast after each step, even one an earlier step raised.
            System.out.println("== after " + step + (app.toast() != null ? " (toast: " + app.toast() + ")" : ""));
        }
        app.screenshot("target/screen.png");
        System.out.println("== " + app.top().getClass().getSimpleName() + " (target/screen.png)\n" + app.screenText());
    }
}
