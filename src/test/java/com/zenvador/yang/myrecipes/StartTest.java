/*
 * Launches the app from its launcher activity through Start.launch, which waits up to ten seconds
 * for the splash screen to start the next screen. It then checks that the app lands on
 * MainActivity, that the font list holds Rawy.ttf, and that the tab bar shows exactly two tabs
 * with these titles in this order.
 */
package com.zenvador.yang.myrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.zenvador.yang.myrecipes.constants.Fonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashListsFontsAndOpensMainScreenWithTwoTabs() {
        Activity main = Start.launch().get();

        assertTrue(main instanceof MainActivity);
        assertTrue(Arrays.asList(Fonts.fonts).contains("Rawy.ttf"));
        TabLayout tabs = main.findViewById(R.id.tbl_pages);
        assertEquals(2, tabs.getTabCount());
        assertEquals("التصنيفات", tabs.getTabAt(0).getText());
        assertEquals("الكل", tabs.getTabAt(1).getText());
    }
}
