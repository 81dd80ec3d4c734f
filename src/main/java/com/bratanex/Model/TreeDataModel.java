/*
 * Plain mutable record for one entry: an int id, string keys trackid and parentID, a placement
 * string, a joining date kept as text, and int amounts for Deposit, bussinessLeft, bussinessRight
 * and three totals. Every accessor reads or writes its field directly with no validation. Nothing
 * ties total to leftTotal and rightTotal, so whoever fills the record must keep them consistent.
 */
package com.bratanex.Model;

public class TreeDataModel {

    /**
     * Fields are package-private, so any class in com.bratanex.Model can read and write them
     * without going through the accessors.
     */
    int id;
    String trackid;
    String name;
    int Deposit;
    String status;
    String parentID;
    String placement;
    /**
     * The joining date is a String, so no date parsing or format check happens here.
     */
    String JoiningDate;
    /**
     * The int fields default to 0 until they are set, and that default cannot be told apart from a
     * real zero amount.
     */
    int bussinessLeft;
    int bussinessRight;
    int total;
    int leftTotal;
    int rightTotal;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeposit() {
        return Deposit;
    }

    public void setDeposit(int deposit) {
        Deposit = deposit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }

    public int getBussinessLeft() {
        return bussinessLeft;
    }

    public void setBussinessLeft(int bussinessLeft) {
        this.bussinessLeft = bussinessLeft;
    }

    public int getBussinessRight() {
        return bussinessRight;
    }

    public void setBussinessRight(int bussinessRight) {
        this.bussinessRight = bussinessRight;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLeftTotal() {
        return leftTotal;
    }

    public void setLeftTotal(int leftTotal) {
        this.leftTotal = leftTotal;
    }

    public int getRightTotal() {
        return rightTotal;
    }

    public void setRightTotal(int rightTotal) {
        this.rightTotal = rightTotal;
    }
}
