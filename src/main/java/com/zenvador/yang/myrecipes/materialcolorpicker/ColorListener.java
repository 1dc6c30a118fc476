/*
 * Called by ColorChooserDialog with the tapped swatch and its ARGB colour.
 */
package com.zenvador.yang.myrecipes.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View view, int color);
}
