/*
 * A TabLayout that adds nothing; its only constructor is the two-argument one that layout
 * inflation calls.
 */
package com.zenvador.yang.myrecipes.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's tab bar.
 */
public class CustomTab extends TabLayout {

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
