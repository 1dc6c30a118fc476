/*
 * Builds a dialog whose only view is a horizontal row of equal-width colour swatches, each tagged
 * with its ARGB value. A tap passes that value to the ColorListener, if one is set, and dismisses
 * the dialog.
 */
package com.zenvador.yang.myrecipes.materialcolorpicker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * A row of colour swatches, one for each theme colour of SettingsActivity.setColorTheme; a tap
 * hands the colour to the listener and closes the dialog.
 */
public class ColorChooserDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The settings tests rely on this order: index 1 gives 0xff1E88E5 and index 6 gives
     * 0xff673AB7.
     */
    private static final int[] COLORS = {0xff424242, 0xff1E88E5, 0xff795548, 0xff43A047,
            0xffFF9801, 0xffEC407A, 0xff673AB7, 0xffC035E1};

    private ColorListener colorListener;

    public ColorChooserDialog(Context context) {
        super(context);
        LinearLayout swatches = new LinearLayout(context);
        // 40 dp in pixels, e.g. 80 at density 2. Width 0 with weight 1 makes the eight swatches
        // share the row equally, and the margins of 4 are raw pixels.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(4, 4, 4, 4);
            swatches.addView(swatch, params);
        }
        setView(swatches);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void onClick(View view) {
        if (colorListener != null) {
            colorListener.OnColorClick(view, (Integer) view.getTag());
        }
        dismiss();
    }
}
