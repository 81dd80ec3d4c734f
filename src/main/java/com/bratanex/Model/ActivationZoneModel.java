/*
 * Holds a single name string, which is null until setName is called.
 */
package com.bratanex.Model;

public class ActivationZoneModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
