/*
 * Holds one record linking TrackidFrom to TrackidTo, with its amount, btcaddress, credit date,
 * order value and contact details for the receiver, the sender and each side's sponser. Every
 * field is a String kept exactly as set and is null until its setter runs. Nothing here checks
 * that amounts, dates or contact values are well formed.
 */
package com.bratanex.Model;

public class LinkDetailsDataModel {

    /**
     * Fields are package-private, so classes in this package can bypass the accessors.
     */
    String TrackidFrom;
    String TrackidTo;
    String amount;
    String btcaddress;
    String creditdate;
    /**
     * name, mobile and email have no sender or receiver prefix and are separate from SenderName,
     * SenderMobile and SenderEmail; setting one group leaves the other unchanged.
     */
    String name;
    String mobile;
    String email;
    /**
     * The receiver sponser fields and the sender sponser fields form two independent sets of
     * three, and each setter changes only its own field.
     */
    String ReceiverSponserName;
    String ReceiverSponserMobile;
    String ReceiverSponserEmail;
    String SenderName;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * order sits among the sender fields but is unrelated to them; it is a plain string, so if
     * compared as text, "10" sorts before "9".
     */
    String order;
    String SenderMobile;
    String SenderEmail;
    String SenderSponserName;
    String SenderSponserMobile;
    String SenderSponserEmail;

    public String getTrackidFrom() {
        return TrackidFrom;
    }

    public void setTrackidFrom(String trackidFrom) {
        TrackidFrom = trackidFrom;
    }

    public String getTrackidTo() {
        return TrackidTo;
    }

    public void setTrackidTo(String trackidTo) {
        TrackidTo = trackidTo;
    }

    /**
     * Lowercase fields such as amount need this in their setters because the parameter shares the
     * field's name; capitalized fields are assigned directly.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBtcaddress() {
        return btcaddress;
    }

    public void setBtcaddress(String btcaddress) {
        this.btcaddress = btcaddress;
    }

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReceiverSponserName() {
        return ReceiverSponserName;
    }

    public void setReceiverSponserName(String receiverSponserName) {
        ReceiverSponserName = receiverSponserName;
    }

    public String getReceiverSponserMobile() {
        return ReceiverSponserMobile;
    }

    public void setReceiverSponserMobile(String receiverSponserMobile) {
        ReceiverSponserMobile = receiverSponserMobile;
    }

    public String getReceiverSponserEmail() {
        return ReceiverSponserEmail;
    }

    public void setReceiverSponserEmail(String receiverSponserEmail) {
        ReceiverSponserEmail = receiverSponserEmail;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getSenderMobile() {
        return SenderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        SenderMobile = senderMobile;
    }

    public String getSenderEmail() {
        return SenderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        SenderEmail = senderEmail;
    }

    public String getSenderSponserName() {
        return SenderSponserName;
    }

    public void setSenderSponserName(String senderSponserName) {
        SenderSponserName = senderSponserName;
    }

    public String getSenderSponserMobile() {
        return SenderSponserMobile;
    }

    public void setSenderSponserMobile(String senderSponserMobile) {
        SenderSponserMobile = senderSponserMobile;
    }

    public String getSenderSponserEmail() {
        return SenderSponserEmail;
    }

    public void setSenderSponserEmail(String senderSponserEmail) {
        SenderSponserEmail = senderSponserEmail;
    }
}
