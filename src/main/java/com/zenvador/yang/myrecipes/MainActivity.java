package com.zenvador.yang.myrecipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.fragments.FavFragment;
import com.zenvador.yang.myrecipes.fragments.MainFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate, like the other screens.
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // This runs only on a fresh start. After a recreation the fragment manager restores
        // MainFragment itself, and adding it again would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFragment()).commit();
        }
    }

    /**
     * Puts the saved night mode into the app's configuration, as the settings' switch does, before
     * this screen takes its own, so this and every later screen follow it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Resources res = newBase.getApplicationContext().getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        // This clears only the night bits, so the rest of uiMode is kept. For example, a day
        // configuration with NIGHT_MODE true ends up with UI_MODE_NIGHT_YES.
        conf.uiMode = (conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (Constants.NIGHT_MODE ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // The application's own resources are updated, so screens created later read the same
        // mode.
        res.updateConfiguration(conf, null);
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_fav) {
            // The tabs are hidden, not replaced: their pager keeps its pages in the activity's
            // fragment manager, so a MainFragment rebuilt after back would show empty pages.
            // Back returns from the favourites to the tabs.
            FragmentManager fm = getSupportFragmentManager();
            // This hides whichever fragment the container currently reports.
            fm.beginTransaction().hide(fm.findFragmentById(R.id.container))
                    .add(R.id.container, new FavFragment()).addToBackStack(null).commit();
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any other item, including home, gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
