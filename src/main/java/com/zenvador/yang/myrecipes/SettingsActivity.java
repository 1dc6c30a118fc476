/*
 * Lets the user change the app's look (color theme, night mode, text font and text size) and
 * writes each change both to SharedPrefUtils, so it survives restarts, and to static fields of
 * Constants, which the rest of the app reads. onCreate looks up the views, styles them from the
 * current values and attaches one listener per control. A picked color is mapped to a theme style
 * by setColorTheme and then MainActivity is started again. Night mode rewrites the resource
 * configuration's uiMode and recreates this screen. The default button resets every value at once.
 */
package com.zenvador.yang.myrecipes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zenvador.yang.myrecipes.adapter.TextFontAdapter;
import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.constants.Fonts;
import com.zenvador.yang.myrecipes.materialcolorpicker.ColorChooserDialog;
import com.zenvador.yang.myrecipes.materialcolorpicker.ColorListener;
import com.zenvador.yang.myrecipes.utils.SharedPrefUtils;
import com.zenvador.yang.myrecipes.utils.Utils;

public class SettingsActivity extends AppCompatActivity {

    private TextView quoteTextSizeDisplay;
    private SeekBar chooseTextSize;
    private Button chooseTextFont;

    private SwitchCompat night_mode_switch;
    private Button color_theme_btn;

    private SharedPrefUtils sharedPrefUtils;

    private Button default_btn;
    private TextFontAdapter textFontAdapter;
    private static int sUiNightMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the style held in
        // Constants.theme applies to the inflated layout.
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Utils.setToolbar(this,"الإعدادات");

        Log.v("Color:", "" + Constants.color);
        Log.v("theme:", "" + Constants.theme);
        Log.v("NIGHT_MODE:", "" + Constants.NIGHT_MODE);
        Log.v("FONT:", "" + Constants.FONT);
        Log.v("FONT_SIZE:", "" + Constants.FONT_SIZE);


        textFontAdapter = new TextFontAdapter(this);

        night_mode_switch = findViewById(R.id.switch_night_mode);
        color_theme_btn = findViewById(R.id.button_color);
        chooseTextSize = findViewById(R.id.sbChooseQuoteTextSize);
        quoteTextSizeDisplay = findViewById(R.id.tvQuoteTextSizeDisplay);

        default_btn = findViewById(R.id.default_button);
        // The default button's background is the current theme color passed through
        // Utils.manipulateColor with a factor of 0.9.
        default_btn.setBackgroundColor(Utils.manipulateColor(Utils.getColorFromTheme(this), 0.9f));
        default_btn.setTypeface(Typeface.createFromAsset(getAssets(), Fonts.KUFI));
        color_theme_btn.setBackgroundColor(Constants.color);



        sharedPrefUtils = new SharedPrefUtils(this);

        // A picked color updates Constants.color and derives Constants.theme from it. Both are
        // persisted, a progress bar tinted with the new color is shown, and MainActivity is
        // started with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task has the
        // activities above it, this one included, finished.
        color_theme_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ColorChooserDialog colorChooser = new ColorChooserDialog(SettingsActivity.this);
                colorChooser.setTitle(getResources().getString(R.string.select));
                colorChooser.setColorListener(new ColorListener() {
                    @Override
                    public void OnColorClick(View view, int color) {

                        colorize();

                        Constants.color = color;
                        setColorTheme();

                        color_theme_btn.setBackgroundColor(Constants.color);
                        sharedPrefUtils.setSharedColor(color);
                        // The theme is saved after setColorTheme so it matches the new color; for
                        // example, picking 0xff1E88E5 stores R.style.AppTheme_blue.
                        sharedPrefUtils.setSharedTheme(Constants.theme);

                        ProgressBar bar = findViewById(R.id.progress);
                        // findViewById returns null when the layout has no view with this id, so
                        // the bar is touched only when it exists.
                        if (bar != null) {
                            bar.setVisibility(View.VISIBLE);
                            bar.setIndeterminate(true);
                            bar.getIndeterminateDrawable().setColorFilter(Constants.color, PorterDuff.Mode.MULTIPLY);
                        }

                        Intent j = new Intent(SettingsActivity.this, MainActivity.class);
                        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SettingsActivity.this.startActivity(j);
                    }
                });
                colorChooser.show();
            }

        });


        // The switch starts from the in-memory flag, which SplashActivity loaded from preferences.
        night_mode_switch.setChecked(Constants.NIGHT_MODE);
        night_mode_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // By the time onClick runs the switch has already toggled, so isChecked gives the
                // new state. Each branch persists it, rewrites the night bits of the
                // configuration, and then calls recreate so the screen is rebuilt with that
                // configuration.
                if (night_mode_switch.isChecked()) {
                    night_mode_switch.setChecked(true);
                    sharedPrefUtils.setSharedIsNight(true);
                    Constants.NIGHT_MODE = true;
                    updateConfig(Configuration.UI_MODE_NIGHT_YES);
                    recreate();


                } else {
                    night_mode_switch.setChecked(false);
                    sharedPrefUtils.setSharedIsNight(false);
                    Constants.NIGHT_MODE = false;

                    updateConfig(Configuration.UI_MODE_NIGHT_NO);
                    recreate();

                }
            }
        });
        chooseTextFont = findViewById(R.id.btChooseTextFont);
        chooseTextFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSelectionDialog();
            }
        });
        // Constants.FONT holds an asset path, so the button shows its own label in the font
        // currently chosen.
        chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(),Constants.FONT));

        // Every progress change, including the setProgress calls made in code, updates the label
        // and its preview size (in sp), the stored preference and Constants.FONT_SIZE.
        chooseTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                quoteTextSizeDisplay.setText(String.valueOf(progressValue));
                quoteTextSizeDisplay.setTextSize(progressValue);
                sharedPrefUtils.setSharedFontSize(progressValue);
                Constants.FONT_SIZE = progressValue;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        // The progress is set after the listener is attached, so the label shows the saved size as
        // soon as the screen opens; it also writes the same value back to preferences.
        chooseTextSize.setProgress(Constants.FONT_SIZE);

        // Resets the values to size 20, the Rawy font, night mode off, the base AppTheme and its
        // color. It saves each one, refreshes the slider, font button, color button and switch to
        // match, and then starts MainActivity with CLEAR_TOP.
        default_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefUtils.setSharedFontSize(20);
                Constants.FONT_SIZE = 20;
                sharedPrefUtils.setSharedFont("fonts/Rawy.ttf");
                Constants.FONT = "fonts/Rawy.ttf";

                final boolean isNight = Constants.NIGHT_MODE;
                sharedPrefUtils.setSharedIsNight(false);
                Constants.NIGHT_MODE = false;

                sharedPrefUtils.setSharedTheme(R.style.AppTheme);
                Constants.theme = R.style.AppTheme;

                sharedPrefUtils.setSharedColor(0xff7CB342);
                Constants.color = 0xff7CB342;

                setTheme(Constants.theme);
                chooseTextSize.setProgress(Constants.FONT_SIZE);
                chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT));
                colorize();

                color_theme_btn.setBackgroundColor(Constants.color);
                night_mode_switch.setChecked(Constants.NIGHT_MODE);

                Intent i = new Intent(SettingsActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }

    /**
     * Works on a copy of the current configuration. Clearing UI_MODE_NIGHT_MASK and then ORing in
     * the argument swaps only the night bits; for example, UI_MODE_NIGHT_YES replaces
     * UI_MODE_NIGHT_NO and leaves the UI mode type bits as they were. The copy is then applied to
     * this activity's Resources, and the value is kept in sUiNightMode.
     */
    private void updateConfig(final int nightMode) {
        final Configuration conf = new Configuration(getResources().getConfiguration());
        conf.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        conf.uiMode |= nightMode;
        getResources().updateConfiguration(conf, null);
        sUiNightMode = nightMode;
    }

    /**
     * Shows a list dialog backed by TextFontAdapter. The tapped position which is turned into a
     * file name by Fonts.getFont, and the full asset path FONT_DIR plus that name is previewed on
     * the button, persisted and stored in Constants.FONT.
     */
    private void showFontSelectionDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setAdapter(textFontAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String fontName = Fonts.getFont(which);

                chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(), Fonts.FONT_DIR + fontName));
                sharedPrefUtils.setSharedFont(Fonts.FONT_DIR + fontName);
                Constants.FONT = Fonts.FONT_DIR + fontName;
            }
        });

        builder.setTitle("اختر نوع الخط");
        builder.setCancelable(true);

        // Create the AlertDialog
        builder.show();
    }

    /**
     * Replaces the color button's background with an oval filled with Constants.color.
     * setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable.
     */
    private void colorize() {


        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setBounds(58, 58, 58, 58);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(Constants.color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            color_theme_btn.setBackground(shapeDrawable);
        } else {
            color_theme_btn.setBackgroundDrawable(shapeDrawable);
        }

    }

    /**
     * Picks the theme style by an exact match on the full ARGB value. Any color not listed falls
     * to R.style.AppTheme; for example, 0xff7CB342, the reset color, matches no case.
     */
    public void setColorTheme() {

        switch (Constants.color) {
            case 0xff424242:
                Constants.theme = R.style.AppTheme_black;
                break;
            case 0xff1E88E5:
                Constants.theme = R.style.AppTheme_blue;
                break;
            case 0xff795548:
                Constants.theme = R.style.AppTheme_brown;
                break;
            case 0xff43A047:
                Constants.theme = R.style.AppTheme_green;
                break;
            case 0xffFF9801:
                Constants.theme = R.style.AppTheme_orange;
                break;
            case 0xffEC407A:
                Constants.theme = R.style.AppTheme_pink;
                break;
            case 0xff673AB7:
                Constants.theme = R.style.AppTheme_purple;
                break;
            case 0xffC035E1:
                Constants.theme = R.style.AppTheme_violet;
                break;
            default:
                Constants.theme = R.style.AppTheme;
                break;
        }
    }

    /**
     * A new MainActivity is started without flags before the default back handling finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(SettingsActivity.this, MainActivity.class);
        SettingsActivity.this.startActivity(i);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow also opens MainActivity, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(SettingsActivity.this, MainActivity.class);
            SettingsActivity.this.startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
}
