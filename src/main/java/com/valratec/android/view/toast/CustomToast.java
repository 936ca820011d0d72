package com.valratec.android.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The lesson module's toast: white text on a dark rounded card in the middle of the screen, so it
 * stays readable over the colourful lesson scenes. ToastHelper sets its text and shows it.
 */
public class CustomToast extends Toast {

    private final TextView textView;

    public CustomToast(Context context) {
        super(context.getApplicationContext());
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context.getApplicationContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        int padH = (int) (20 * density);
        int padV = (int) (12 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(12 * density);
        textView.setBackground(background);
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }

    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
