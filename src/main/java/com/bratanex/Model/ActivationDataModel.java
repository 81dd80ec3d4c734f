/*
 * Holds one option-style entry with text, value, group and selected and disabled flags, all kept
 * as strings and stored by setters without any checks.
 */
package com.bratanex.Model;

public class ActivationDataModel {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * without the accessors.
     */
    String Disabled;
    String Group;
    String Selected;
    String Text;
    String Value;
    public String getDisabled() {
        return Disabled;
    }
    public void setDisabled(String disabled) {
        Disabled = disabled;
    }
    public String getGroup() {
        return Group;
    }
    public void setGroup(String group) {
        Group = group;
    }
    public String getSelected() {
        return Selected;
    }
    public void setSelected(String selected) {
        Selected = selected;
    }
    public String getText() {
        return Text;
    }
    public void setText(String text) {
        Text = text;
    }
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }
}
