package com.bratanex.PauUmoney;

/** Where the payment gateway takes its payments; the app uses PRODUCTION. */
public enum AppEnvironment {
    /**
     * PRODUCTION is the only constant, so this enum has no other value.
     */
    PRODUCTION
}
