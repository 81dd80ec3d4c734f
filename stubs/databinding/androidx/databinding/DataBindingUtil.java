/*
 * Stand-in for androidx.databinding.DataBindingUtil of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which is not served anywhere reachable here. Only the
 * members the checked-in com.bratanex.databinding classes and ConfirmOrderActivity call:
 * setContentView and getDefaultComponent.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /** The component bindings get when none is given; nothing in this app sets one. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Sets the activity's content to the layout and returns the binding of its root view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Found here by the layout's name; the library asks its generated mapper.
        return (T) ViewDataBinding.bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }
}
