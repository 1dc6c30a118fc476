/*
 * Robolectric tests of the settings screen: colour, night mode, font, text size, reset, and
 * loading of the saved values on a new start. Each test opens settings from a freshly launched
 * main screen, and settingsFrom points controller at the settings screen opened last. saved()
 * reads the same "settings" file that SharedPrefUtils writes. After a change, nextScreen runs the
 * screen that settings started, and the checks read colours, fonts and sizes off the screens that
 * follow.
 */
package com.zenvador.yang.myrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.constants.Fonts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<? extends Activity> controller;
    private Activity settings;

    @Before
    public void openSettings() {
        settings = settingsFrom(Start.launch().get());
    }

    /**
     * Opens settings through the menu item and makes its controller the current one.
     */
    private Activity settingsFrom(Activity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        controller = Start.start(shadowOf(main).getNextStartedActivity());
        return controller.get();
    }

    private SharedPreferences saved() {
        return settings.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Idles the main looper first, so posted work such as starting the next screen has run before
     * the started intent is taken.
     */
    private Activity nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return Start.start(shadowOf(settings).getNextStartedActivity()).get();
    }

    private static int toolbarColor(Activity screen) {
        return ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    private static int background(Activity screen) {
        TypedValue value = new TypedValue();
        screen.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    /**
     * Reads the family name Robolectric records for the typeface; for a font loaded from assets
     * the assertions expect this to be the asset path.
     */
    private static String fontOf(View text) {
        Typeface typeface = ((TextView) text).getTypeface();
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    private void pickColor(int swatch) {
        settings.findViewById(R.id.button_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's custom-view frame holds the swatch row as its first child; swatch is an
        // index into ColorChooserDialog's colours.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        swatches.getChildAt(swatch).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPickedColourIsSavedAndThemesTheMainScreen() {
        // Index 1 is 0xff1E88E5; it must be saved along with the blue theme and must paint both
        // the toolbar and the tab bar of the next main screen.
        pickColor(1);

        assertEquals(0xff1E88E5, saved().getInt("color", 0));
        assertEquals(R.style.AppTheme_blue, saved().getInt("theme", 0));
        Activity main = nextScreen();
        assertTrue(main instanceof MainActivity);
        assertEquals(0xff1E88E5, toolbarColor(main));
        assertEquals(0xff1E88E5, ((ColorDrawable) main.findViewById(R.id.tbl_pages).getBackground()).getColor());
    }

    @Test
    public void nightModeIsSavedAndKeptOnEveryScreenAfterARestart() {
        settings.findViewById(R.id.switch_night_mode).performClick();
        // The switch rebuilds the settings screen; idling lets that happen before the saved flag
        // and the dark background are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(saved().getBoolean("is_night", false));
        assertTrue(Color.luminance(background(controller.get())) < 0.2);
        RuntimeEnvironment.setQualifiers("notnight");  // a new start begins in the system's day mode
        // Even on a day-mode start, the saved flag must make the main screen dark (background
        // luminance below 0.2) with light category titles (above 0.5), and settings opened from it
        // must be dark too.
        Activity main = Start.launch().get();
        assertTrue(Color.luminance(background(main)) < 0.2);
        assertTrue(Color.luminance(((TextView) Start.visibleList(main).getChildAt(0).findViewById(R.id.cat_title)).getCurrentTextColor()) > 0.5);
        assertTrue(Color.luminance(background(settingsFrom(main))) < 0.2);
    }

    @Test
    public void aPickedFontIsSavedAndShownOnTheRecipePage() {
        settings.findViewById(R.id.btChooseTextFont).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The row is found by the file name's index in Fonts.fonts, so the test holds whatever
        // order the list has.
        int kufi = Arrays.asList(Fonts.fonts).indexOf("YDroidKufiRegular.ttf");
        View row = dialog.getListView().getAdapter().getView(kufi, null, dialog.getListView());
        assertTrue(((TextView) row).getText().toString().contains("الخط الكوفي عادي"));
        shadowOf(dialog).clickOnItem(kufi);

        // The choice is saved with its fonts/ prefix, previewed on the button itself and used by a
        // recipe page opened after a new start.
        assertEquals("fonts/YDroidKufiRegular.ttf", saved().getString("font", null));
        assertEquals("fonts/YDroidKufiRegular.ttf", fontOf(settings.findViewById(R.id.btChooseTextFont)));
        Activity main = Start.launch().get();
        Activity page = Start.tap(main, Start.selectTab(main, "الكل"), 0);
        assertEquals("fonts/YDroidKufiRegular.ttf", fontOf(page.findViewById(R.id.recipe_ingredients)));
    }

    @Test
    public void theTextSizeIsPreviewedSavedAndUsedByTheRecipePage() {
        ((SeekBar) settings.findViewById(R.id.sbChooseQuoteTextSize)).setProgress(28);

        TextView display = settings.findViewById(R.id.tvQuoteTextSizeDisplay);
        // Moving the seek bar both updates the shown number and saves the value at once: 28 shows
        // "28" and stores 28.
        assertEquals("28", display.getText().toString());
        assertEquals(28, saved().getInt("font_size", 0));
        Activity main = Start.launch().get();
        Activity page = Start.tap(main, Start.selectTab(main, "الكل"), 0);
        float scaledDensity = page.getResources().getDisplayMetrics().scaledDensity;
        // 28 sp becomes 28 × scaledDensity pixels on the page's instructions.
        assertEquals(28 * scaledDensity, ((TextView) page.findViewById(R.id.recipe_instructions)).getTextSize(), 0.01);
    }

    @Test
    public void resetRestoresTheDefaultsAndTheBaseTheme() {
        pickColor(2);
        // The colour change hands over to a new main screen, and settings is opened again from it.
        settings = settingsFrom(nextScreen());
        settings.findViewById(R.id.switch_night_mode).performClick();
        settings = controller.get();  // the switch rebuilt the screen
        ((SeekBar) settings.findViewById(R.id.sbChooseQuoteTextSize)).setProgress(30);

        // After colour, night mode and size have all changed, reset must write all five defaults.
        // The next main screen must then show 0xff7CB342 on a light background (luminance above
        // 0.8).
        settings.findViewById(R.id.default_button).performClick();

        assertEquals(20, saved().getInt("font_size", 0));
        assertEquals("fonts/Rawy.ttf", saved().getString("font", null));
        assertFalse(saved().getBoolean("is_night", true));
        assertEquals(R.style.AppTheme, saved().getInt("theme", 0));
        assertEquals(0xff7CB342, saved().getInt("color", 0));
        Activity main = nextScreen();
        assertEquals(0xff7CB342, toolbarColor(main));
        assertTrue(Color.luminance(background(main)) > 0.8);
    }

    @Test
    public void theSplashLoadsTheSavedSettingsOrTheResetValues() {
        // With nothing saved, the static Constants hold the reset values at the start.
        assertEquals(0xff7CB342, Constants.color);
        assertEquals(R.style.AppTheme, Constants.theme);
        assertEquals(20, Constants.FONT_SIZE);

        pickColor(6);
        ((SeekBar) settings.findViewById(R.id.sbChooseQuoteTextSize)).setProgress(24);
        // Zeroing the Constants proves that the relaunch reads them back from the saved settings:
        // swatch 6, 0xff673AB7, and size 24.
        Constants.color = 0;
        Constants.FONT_SIZE = 0;
        Activity main = Start.launch().get();

        assertEquals(0xff673AB7, Constants.color);
        assertEquals(24, Constants.FONT_SIZE);
        assertEquals(0xff673AB7, toolbarColor(main));
    }
}
