/*
 * Holds a product's amount, growth and gst as floats and days as an int; all start at 0 and are
 * returned unchanged, and nothing here combines them.
 */
package com.bratanex.Model;

public class ProductDataModel {
    /**
     * These values are floats, so amounts needing more than about seven significant digits lose
     * precision.
     */
    float amount;
    float growth;
    float gst;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    int days;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getGrowth() {
        return growth;
    }

    public void setGrowth(float growth) {
        this.growth = growth;
    }

    public float getGst() {
        return gst;
    }

    public void setGst(float gst) {
        this.gst = gst;
    }
}
