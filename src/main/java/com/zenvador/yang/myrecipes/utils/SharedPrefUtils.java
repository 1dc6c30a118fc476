/*
 * Wraps the private "settings" preferences file with one getter and one setter for each setting:
 * colour, theme style id, night mode, font asset path and font size. Each setter writes its key
 * with apply, so the value is readable at once while the disk write finishes in the background. A
 * getter falls back to its default when its key was never written.
 */
package com.zenvador.yang.myrecipes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvador.yang.myrecipes.R;

/**
 * Keeps the user's settings; with nothing saved, each getter gives the value that the settings'
 * reset button writes.
 */
public class SharedPrefUtils {

    private static final String PREFS_NAME = "settings";
    private static final String COLOR = "color";
    private static final String THEME = "theme";
    private static final String IS_NIGHT = "is_night";
    private static final String FONT = "font";
    private static final String FONT_SIZE = "font_size";

    private final SharedPreferences prefs;

    public SharedPrefUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getSharedColor() {
        // The default colour pairs with the default theme R.style.AppTheme; the reset test expects
        // both values.
        return prefs.getInt(COLOR, 0xff7CB342);
    }

    public void setSharedColor(int color) {
        prefs.edit().putInt(COLOR, color).apply();
    }

    public int getSharedTheme() {
        return prefs.getInt(THEME, R.style.AppTheme);
    }

    public void setSharedTheme(int theme) {
        prefs.edit().putInt(THEME, theme).apply();
    }

    public boolean getSharedIsNight() {
        return prefs.getBoolean(IS_NIGHT, false);
    }

    public void setSharedIsNight(boolean isNight) {
        prefs.edit().putBoolean(IS_NIGHT, isNight).apply();
    }

    public String getSharedFont() {
        // A path inside assets with its folder prefix, e.g. "fonts/YDroidKufiRegular.ttf" once
        // that font is picked.
        return prefs.getString(FONT, "fonts/Rawy.ttf");
    }

    public void setSharedFont(String font) {
        prefs.edit().putString(FONT, font).apply();
    }

    public int getSharedFontSize() {
        return prefs.getInt(FONT_SIZE, 20);
    }

    public void setSharedFontSize(int fontSize) {
        prefs.edit().putInt(FONT_SIZE, fontSize).apply();
    }
}
