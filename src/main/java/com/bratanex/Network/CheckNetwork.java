/*
 * A static helper that forwards to Constant.isNetworkAvailable and returns its result unchanged.
 */
package com.bratanex.Network;

import android.content.Context;

import com.bratanex.Constant.Constant;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        return Constant.isNetworkAvailable(context);
    }
}
