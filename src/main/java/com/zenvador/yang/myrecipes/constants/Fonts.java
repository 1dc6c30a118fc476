/*
 * Turns indexes into the static fonts array into typefaces loaded from the fonts asset folder and
 * into display labels, and walks an asset folder recursively to gather file names. Every
 * index-based method reads fonts[index] directly, so the array must be filled before any of them
 * is called. listAssetFiles gathers names into an ArrayList that the caller supplies.
 */
package com.zenvador.yang.myrecipes.constants;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class Fonts {

    public static final String FONT_DIR = "fonts/";

    public static final String HELVETICA = FONT_DIR + "YHelvetica.ttf";
    public static final String JOZOOR = FONT_DIR + "YAraJozoorRegular.ttf";
    public static final String KUFI = FONT_DIR + "YDroidKufiRegular.ttf";

    /**
     * Holds bare file names without the fonts/ prefix, which getTypeFace adds when it loads a
     * font.
     */
    public static String[] fonts;

    public static Typeface getTypeFace(Context context, int index) {
        return Typeface.createFromAsset(context.getAssets(), FONT_DIR + fonts[index]);
    }

    public static String getFontName(int index) {
        String name = "";

        // Each known file name gets a fixed label; any other name matches no case and the empty
        // string is returned.
        switch (fonts[index]) {
            case "YAraJozoorRegular.ttf":
                name = "خط جذور عادي";
                break;
            case "YDroidKufiBold.ttf":
                name = "الخط الكوفي سميك";
                break;
            case "YDroidKufiRegular.ttf":
                name = "الخط الكوفي عادي";
                break;
            case "YDroidNaskhRegular.ttf":
                name = "خط النقش عادي";
                break;
            case "YJFRegular.ttf":
                name = "خط جذور فلات";
                break;
            case "Neckar.ttf":
                name = "Neckar";
                break;
            case "Rawy.ttf":
                name = "خط الراوي";
                break;
            case "Shorooq.ttf":
                name = "خط الشروق";
                break;
            case "Sahel.ttf":
                name = "الخط السهل";
                break;
            case "YHelvetica.ttf":
                name = "Helvetica";
                break;
        }
        return name;
    }


    public static int getFontId(int index) {
        return index;
    }

    public static String getFont(int index) {
        return fonts[index];
    }

    /**
     * Works depth-first: each entry is recursed into before its own name is added, so a folder's
     * files come before the folder's name, and only bare names are stored, not paths. A plain file
     * lists as empty, which ends the recursion. Example: path fonts holding a.ttf lists a.ttf,
     * recurses into fonts/a.ttf, gets nothing, returns true, and a.ttf is added. An IOException
     * returns false and stops the walk, leaving any names already added in the list.
     */
    public static boolean listAssetFiles(Context context, String path, ArrayList<String> fonts)  {

        String [] list;
        try {
            list = context.getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    if (!listAssetFiles(context,path + "/" + file, fonts))
                        return false;
                    else {

                        Log.v("assets::::", file);
                        fonts.add(file);

                    }
                }
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }
}
