/*
 * A profile record of seventeen strings. It groups bank details (account name and number, bank
 * name, IFSC, account type), contact and address fields (country, mobile, phoneresi, area, city,
 * district, state, pincode) and personal fields (dob, father, mother, gender). Every value is a
 * string, so pincode and dob arrive unparsed and any format checks belong to the caller. The IFSC
 * field is upper-case, so its getter is getIFSC, not getIfsc as in BeneficiaryDataModel.
 */
package com.bratanex.Model;

public class ProfileDataModel {
    private String accountName;
    private String bankAccountNo;
    private String bankName;
    private String IFSC;
    private String accountType;
    private String country;
    private String mobile;
    private String phoneresi;
    private String area;
    private String city;
    private String district;
    private String state;
    private String pincode;
    private String dob;
    private String father;
    private String mother;
    private String gender;

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoneresi() {
        return phoneresi;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getDob() {
        return dob;
    }

    public String getFather() {
        return father;
    }

    public String getMother() {
        return mother;
    }

    public String getGender() {
        return gender;
    }
}
