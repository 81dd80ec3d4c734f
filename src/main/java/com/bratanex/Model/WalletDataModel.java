/*
 * Holds four wallet values as strings plus one AccountReportDataModel named coupon, each with a
 * direct getter and setter and no checks.
 */
package com.bratanex.Model;

public class WalletDataModel {

    /**
     * Balances are kept as text, so nothing here checks or parses them as numbers.
     */
    String MainWallet, ShoppingWallet, LoyalityWallet, Points;

    public AccountReportDataModel getCoupon() {
        return coupon;
    }

    public void setCoupon(AccountReportDataModel coupon) {
        this.coupon = coupon;
    }

    /**
     * Declared after its accessors, which has no effect; it stays null until setCoupon is called.
     */
    AccountReportDataModel coupon;

    public String getMainWallet() {
        return MainWallet;
    }

    public void setMainWallet(String mainWallet) {
        MainWallet = mainWallet;
    }

    public String getShoppingWallet() {
        return ShoppingWallet;
    }

    public void setShoppingWallet(String shoppingWallet) {
        ShoppingWallet = shoppingWallet;
    }

    public String getLoyalityWallet() {
        return LoyalityWallet;
    }

    public void setLoyalityWallet(String loyalityWallet) {
        LoyalityWallet = loyalityWallet;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }
}
