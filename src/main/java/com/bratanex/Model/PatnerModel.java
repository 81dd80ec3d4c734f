/*
 * Holds a patnerName string and a patnerImage int; the int reads 0 until setPatnerImage stores a
 * value.
 */
package com.bratanex.Model;

public class PatnerModel {

    String patnerName;
    int patnerImage;

    public String getPatnerName() {
        return patnerName;
    }

    public void setPatnerName(String patnerName) {
        this.patnerName = patnerName;
    }

    public int getPatnerImage() {
        return patnerImage;
    }

    public void setPatnerImage(int patnerImage) {
        this.patnerImage = patnerImage;
    }
}
