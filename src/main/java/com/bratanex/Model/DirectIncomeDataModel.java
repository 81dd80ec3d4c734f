/*
 * Holds one income record with id, amount, description, transaction date and type, all as strings.
 * Amount is not parsed here, so a caller adding amounts must convert each value and handle null
 * for fields never set.
 */
package com.bratanex.Model;

public class DirectIncomeDataModel {
    String Id;
    String Amount;
    String Description;
    String Transdate;
    String Types;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTransdate() {
        return Transdate;
    }

    public void setTransdate(String transdate) {
        Transdate = transdate;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }
}
