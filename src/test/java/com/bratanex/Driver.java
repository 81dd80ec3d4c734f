package com.bratanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratanex.stub.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the app as a person would under Robolectric: starts activities the app starts, types into fields,
 * taps views by id or by the text they show, picks menu entries, goes back, and waits for the backend
 * stand-in's answers to arrive on the main looper. Views are named by their id's resource name.
 */
public class Driver {

    private final Backend backend;
    /** The activities on screen, bottom first, each with the request code it was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    public Driver(Backend backend) {
        this.backend = backend;
    }

    public <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        stack.add(controller);
        requestCodes.add(-1);
        settle();
        return controller.get();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until the app's requests are answered and the answers handled. */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while ((requesting() || backend.busy(100)) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** True while one of the app's request threads (RxJava's io workers, OkHttp's callers) is at work. */
    private static boolean requesting() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            Thread.State state = thread.getState();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("OkHttp http"))
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED || state == Thread.State.NEW)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activities the app asked for and drops the ones it finished, handing results back. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, listed twice
            if (next != null || plain != null) {
                Intent intent = next != null ? next.intent : plain;
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.add(Robolectric.buildActivity(type, intent).setup());
                    requestCodes.add(next != null ? next.requestCode : -1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no activity " + intent, e);
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                Activity activity = stack.get(i).get();
                if (!activity.isFinishing()) continue;
                stack.remove(i).pause().stop().destroy();
                int requestCode = requestCodes.remove(i);
                if (requestCode >= 0 && i > 0 && i == stack.size()) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view with that id name in the latest showing dialog or, if none has it, on screen. */
    public View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.bratanex");
        if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (found == null) found = top().findViewById(id);
        if (found == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        return found;
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /** Taps the view with that id name, or else the shown view with that text (through its clickable parent). */
    public void click(String idNameOrText) {
        View target;
        try {
            target = view(idNameOrText);
        } catch (AssertionError | RuntimeException noId) {
            target = withText(idNameOrText);
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target == null) throw new AssertionError("nothing shows \"" + idNameOrText + "\"");
        }
        if (!target.performClick() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
        settle();
    }

    /** Selects the item showing that text in the spinner with that id name. */
    public void pick(String idName, String item) {
        Spinner spinner = (Spinner) view(idName);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in " + idName);
    }

    /** Picks the options-menu entry with that title on the top activity. */
    public void menu(String title) {
        Activity activity = top();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        else top().onBackPressed();
        settle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees: the latest showing dialog's, else the top activity's, one a line. */
    public String screenText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            CharSequence shown = field.getText().length() > 0 ? field.getText()
                    : field instanceof EditText && field.getHint() != null ? "[" + field.getHint() + "]" : "";
            if (shown.length() > 0) text.append(shown).append('\n');
            if (field.getError() != null) text.append("(error: ").append(field.getError()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    private View withText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? withText(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : withText(top().getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saves what the top activity shows as a PNG. */
    public void screenshot(String path) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
