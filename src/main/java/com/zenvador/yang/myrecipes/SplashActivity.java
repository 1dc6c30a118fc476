/*
 * Loads the saved appearance settings into the static Constants fields, applies the saved theme
 * and shows a portrait splash screen. A background task fills Fonts.fonts with the file names
 * found under the "fonts" asset folder and waits one second. Then, if the splash is still alive,
 * it starts MainActivity and finishes itself.
 */
package com.zenvador.yang.myrecipes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.constants.Fonts;
import com.zenvador.yang.myrecipes.utils.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    SharedPrefUtils sharedPrefUtils;


    @Override
    protected void onCreate(Bundle savedInstance) {
        // The settings are copied into Constants before setTheme, so this screen and the later
        // screens read them from memory.
        sharedPrefUtils = new SharedPrefUtils(this);
        Constants.color = sharedPrefUtils.getSharedColor();
        Constants.theme = sharedPrefUtils.getSharedTheme();
        Constants.NIGHT_MODE = sharedPrefUtils.getSharedIsNight();
        Constants.FONT = sharedPrefUtils.getSharedFont();
        Constants.FONT_SIZE = sharedPrefUtils.getSharedFontSize();

        setTheme(Constants.theme);
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startHeavyProcessing();

    }

    private void startHeavyProcessing() {

        new MyTask(this).execute();

    }

    /**
     * The class is static so the task holds no implicit reference to the outer activity.
     */
    private static class MyTask extends AsyncTask<Void, Void, String> {

        private WeakReference<SplashActivity> activityReference;

        // only retain a weak reference to the activity
        MyTask(SplashActivity context) {
            activityReference = new WeakReference<>(context);
        }


        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread, so reading the asset list does not block the splash UI.
            ArrayList<String> fontListArray = new ArrayList<>();
            Fonts.listAssetFiles(activityReference.get(),"fonts",fontListArray);
            Fonts.fonts = new String[fontListArray.size()];
            // toArray fills the presized array and returns it, so Fonts.fonts ends up holding
            // every font file name found.
            Fonts.fonts = fontListArray.toArray(Fonts.fonts);
            try {
                // The one-second sleep keeps the splash visible at least that long even when
                // listing the fonts is quick.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            // get a reference to the activity if it is still there
            SplashActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            Intent i = new Intent(activity, MainActivity.class);
            // The splash finishes right after starting MainActivity, so Back does not return to
            // it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();
        }
    }


}
