/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which is not served anywhere reachable here. Only what
 * the checked-in com.bratanex.databinding classes use: the type of the binding component, which this
 * app never sets.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
