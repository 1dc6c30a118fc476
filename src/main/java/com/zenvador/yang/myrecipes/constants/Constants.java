/*
 * Holds app-wide mutable static settings: accent colour, theme style, asset font path, night-mode
 * flag and font size.
 */
package com.zenvador.yang.myrecipes.constants;

import com.zenvador.yang.myrecipes.R;

public class Constants {
    public static int color = 0xffd41322;
    public static int theme = R.style.AppTheme;
    public static String FONT = "fonts/Rawy.ttf";
    public static boolean NIGHT_MODE = false;
    public static int FONT_SIZE = 20;
}
