/*
 * Holds one int icon value that can be set and read back; nothing else.
 */
package com.bratanex.Model;

public class HomeSliderModel {
    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
