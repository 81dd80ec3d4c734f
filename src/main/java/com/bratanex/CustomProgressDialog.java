/*
 * A Dialog with no title whose whole content is one ImageView of the drawable passed in. Its
 * window background is made transparent so only the image shows. Screens show it before a request
 * and dismiss it in their handlers.
 */
package com.bratanex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/** A borderless dialog that shows the given drawable while a request is running. */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int drawable) {
        super(context);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        setContentView(image);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
