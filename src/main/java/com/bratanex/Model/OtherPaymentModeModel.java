/*
 * Holds one set of payment handles: an int id plus btcaddress, EthereumAddress, btcdate, paytmNo
 * and phonepe strings, with no checks on their format.
 */
package com.bratanex.Model;

public class OtherPaymentModeModel {
    /**
     * id is an int and reads 0 until setId runs, while the string fields read null.
     */
    int id;
    String btcaddress;
    String EthereumAddress;
    String btcdate;
    String paytmNo;

    public String getPhonepe() {
        return phonepe;
    }

    public void setPhonepe(String phonepe) {
        this.phonepe = phonepe;
    }

    /**
     * This field is declared between accessors but is an ordinary field like the others.
     */
    String phonepe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBtcaddress() {
        return btcaddress;
    }

    public void setBtcaddress(String btcaddress) {
        this.btcaddress = btcaddress;
    }

    public String getEthereumAddress() {
        return EthereumAddress;
    }

    public void setEthereumAddress(String ethereumAddress) {
        EthereumAddress = ethereumAddress;
    }

    public String getBtcdate() {
        return btcdate;
    }

    public void setBtcdate(String btcdate) {
        this.btcdate = btcdate;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public void setPaytmNo(String paytmNo) {
        this.paytmNo = paytmNo;
    }
}
