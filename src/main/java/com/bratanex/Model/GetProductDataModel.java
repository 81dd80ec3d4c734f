/*
 * Describes one product with its identity, pricing strings, roi settings, photo and four
 * withdrawal limits. Text values are Strings that stay null until set. The withdrawal limits are
 * doubles that start at 0.0, so an unset limit cannot be told apart from a limit set to zero. No
 * method relates the values to each other, and each getter returns exactly what the matching
 * setter stored.
 */
package com.bratanex.Model;

public class GetProductDataModel {

    String ProductID;
    String ProductName;
    String Investment;
    /**
     * P_Charge, ProductValue and SponserValue are kept as given; nothing here derives any of them
     * from Investment or from another field.
     */
    String P_Charge;
    String ProductValue;
    String SponserValue;


    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getInvestment() {
        return Investment;
    }

    public void setInvestment(String investment) {
        Investment = investment;
    }

    public String getP_Charge() {
        return P_Charge;
    }

    public void setP_Charge(String p_Charge) {
        P_Charge = p_Charge;
    }

    public String getProductValue() {
        return ProductValue;
    }

    public void setProductValue(String productValue) {
        ProductValue = productValue;
    }

    public String getPointValue() {
        return PointValue;
    }

    public void setPointValue(String pointValue) {
        PointValue = pointValue;
    }

    /**
     * This field is declared after its accessors, like several others here; the placement does not
     * affect behavior.
     */
    String PointValue;

    public String getSponserValue() {
        return SponserValue;
    }

    public void setSponserValue(String sponserValue) {
        SponserValue = sponserValue;
    }

    public String getCapping() {
        return capping;
    }

    public void setCapping(String capping) {
        this.capping = capping;
    }

    String capping;

    public String getMaturityTime() {
        return MaturityTime;
    }

    public void setMaturityTime(String maturityTime) {
        MaturityTime = maturityTime;
    }

    String MaturityTime;

    public String getProductPhoto() {
        return ProductPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        ProductPhoto = productPhoto;
    }


    String ProductPhoto;



    public String getRoitype() {
        return roitype;
    }

    public void setRoitype(String roitype) {
        this.roitype = roitype;
    }

    public String getRoiday() {
        return roiday;
    }

    public void setRoiday(String roiday) {
        this.roiday = roiday;
    }

    public String getRoipercentage() {
        return roipercentage;
    }

    public void setRoipercentage(String roipercentage) {
        this.roipercentage = roipercentage;
    }

    public String getRoino() {
        return roino;
    }

    public void setRoino(String roino) {
        this.roino = roino;
    }

    /**
     * The four roi fields are independent strings, and roipercentage is not parsed, so a value
     * such as "2.5" must be converted by the caller before use.
     */
    String roitype;
    String roiday;
    String roipercentage;
    String roino;

    public double getMaxWithrawal() {
        return MaxWithrawal;
    }

    public void setMaxWithrawal(double maxWithrawal) {
        MaxWithrawal = maxWithrawal;
    }

    /**
     * The automatic and manual limits are separate fields, so setting MaxWithrawal leaves
     * ManualMaxWithrawal unchanged; nothing checks that a minimum stays below its maximum.
     */
    double MaxWithrawal;

    public double getMinimumWithdrawal() {
        return MinimumWithdrawal;
    }

    public void setMinimumWithdrawal(double minimumWithdrawal) {
        MinimumWithdrawal = minimumWithdrawal;
    }

    double MinimumWithdrawal;

    public double getManualMaxWithrawal() {
        return ManualMaxWithrawal;
    }

    public void setManualMaxWithrawal(double manualMaxWithrawal) {
        ManualMaxWithrawal = manualMaxWithrawal;
    }

    public double getManualMinimumWithdrawal() {
        return ManualMinimumWithdrawal;
    }

    public void setManualMinimumWithdrawal(double manualMinimumWithdrawal) {
        ManualMinimumWithdrawal = manualMinimumWithdrawal;
    }

    double ManualMaxWithrawal;
    double ManualMinimumWithdrawal;


}
