/*
 * Holds one row of a pin report: pin number, product and product id, and issue, transfer, request
 * and use details, all as strings. Unlike most models in this package, its fields are private, so
 * the accessors are the only way in.
 */
package com.bratanex.Model;

public class PinReportDataModel {
    private String PinNumber;
    private String IssuedTo;
    private String IssuedDate;
    /**
     * IsUsed and IsIssued are strings, not booleans, so callers compare their text and must handle
     * null, meaning never set, as its own case.
     */
    private String IsUsed;
    private String TransferTo;
    private String TransferDate;
    private String IsIssued;
    private String RequestDate;
    private String product;
    private String detail;
    /**
     * ProductID and product are stored separately, and this class does not keep them in step.
     */
    private String ProductID;

    public String getPinNumber() {
        return PinNumber;
    }

    public void setPinNumber(String pinNumber) {
        PinNumber = pinNumber;
    }

    public String getIssuedTo() {
        return IssuedTo;
    }

    public void setIssuedTo(String issuedTo) {
        IssuedTo = issuedTo;
    }

    public String getIssuedDate() {
        return IssuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        IssuedDate = issuedDate;
    }

    public String getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(String isUsed) {
        IsUsed = isUsed;
    }

    public String getTransferTo() {
        return TransferTo;
    }

    public void setTransferTo(String transferTo) {
        TransferTo = transferTo;
    }

    public String getTransferDate() {
        return TransferDate;
    }

    public void setTransferDate(String transferDate) {
        TransferDate = transferDate;
    }

    public String getIsIssued() {
        return IsIssued;
    }

    public void setIsIssued(String isIssued) {
        IsIssued = isIssued;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getUsedby() {
        return usedby;
    }

    public void setUsedby(String usedby) {
        this.usedby = usedby;
    }

    /**
     * usedby is declared after its accessors; it is private like the rest and stays null until
     * setUsedby runs.
     */
    private String usedby;
}
