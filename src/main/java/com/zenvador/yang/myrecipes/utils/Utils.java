package com.zenvador.yang.myrecipes.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvador.yang.myrecipes.R;

public class Utils {

    /**
     * Makes the layout's toolbar the action bar, with the given title and the home/up button,
     * which the activity handles as android.R.id.home.
     */
    public static void setToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // The layout must contain R.id.toolbar. Right after setSupportActionBar, the action bar is
        // that toolbar.
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The primary colour of the context's theme.
     */
    public static int getColorFromTheme(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so data holds the final colour value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * Scales the colour's red, green and blue by factor (below 1 darkens), capped at 255; alpha is
     * kept.
     */
    public static int manipulateColor(int color, float factor) {
        // For example, 0xff7CB342 with factor 0.8 gives red 124 to 99, green 179 to 143 and blue
        // 66 to 53, which is 0xff638F35.
        return Color.argb(Color.alpha(color),
                Math.min(Math.round(Color.red(color) * factor), 255),
                Math.min(Math.round(Color.green(color) * factor), 255),
                Math.min(Math.round(Color.blue(color) * factor), 255));
    }
}
