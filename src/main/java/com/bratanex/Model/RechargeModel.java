/*
 * Holds an icon and a color as ints plus a name string; icon and name have getters and setters,
 * color only a setter.
 */
package com.bratanex.Model;

public class RechargeModel {
    private int icon;
    private int color;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
