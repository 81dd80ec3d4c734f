/*
 * Static helpers shared by the screens: a short toast, a success-or-failed alert, a connectivity
 * check, conversion of server dates to dd/MM/yyyy, and an empty-string test; none of them keeps
 * state.
 */
package com.bratanex.Constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the server's message; success tells a done request from a refused one. */
    public static void Alertdialog(Context context, String message, boolean success) {
        // A null listener on OK means the button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(success ? "Success" : "Failed")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false; otherwise the result
        // is whether that network is connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Server dates arrive as "yyyy-MM-dd" or "yyyy-MM-ddTHH:mm:ss"; shown as "dd/MM/yyyy". */
    public static String changeDateFormat(String date) {
        // Null, empty or input shorter than ten characters is returned unchanged. Only the first
        // ten characters are parsed, so any time part is dropped, and text that fails to parse is
        // also returned as it came.
        if (TextUtils.isEmpty(date) || date.length() < 10) return date;
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(server.parse(date.substring(0, 10)));
        } catch (ParseException e) {
            return date;
        }
    }

    /** True when the value is missing or empty. */
    public static boolean checkString(String value) {
        return TextUtils.isEmpty(value);
    }
}
