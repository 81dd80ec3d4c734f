/*
 * Wraps a single country string, readable through getCountry only.
 */
package com.bratanex.Model;

public class CountryDataModel {
    private String country;

    public String getCountry() {
        return country;
    }
}
