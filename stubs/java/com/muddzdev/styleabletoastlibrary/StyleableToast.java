package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the StyleableToast library, which no reachable registry serves: a toast
 * whose text view takes the background and text colours set on it.
 */
public class StyleableToast {
    private final Toast toast;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();

    public StyleableToast(Context context, String message, int duration) {
        text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 16, 32, 16);
        background.setCornerRadius(24);
        text.setBackground(background);
        toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setMaxAlpha() {
        background.setAlpha(255);
    }

    public void show() {
        toast.show();
    }
}
