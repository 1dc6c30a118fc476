package com.zenvador.yang.myrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvador.yang.myrecipes.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, run in Robolectric as Android runs it: mvn -q test -Dtest=Start
 * (not one of the tests that mvn test runs). Its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Asserts nothing and only prints. It fails only when launch or visibleList throws.
     */
    @Test
    public void start() {
        Activity main = launch().get();
        System.out.println("Screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
        TabLayout tabs = main.findViewById(R.id.tbl_pages);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText()
                    + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        System.out.println("Visible page: " + rows(visibleList(main)));
    }

    /** Launches the manifest's launcher activity, lets its task run and starts what it starts. */
    public static ActivityController<? extends Activity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest, getLaunchIntentForPackage gives null and
        // start fails on it.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // The splash may start its next screen only after queued work has run. So this idles the
        // main looper and polls every 20 ms for at most 10 s (10000 ms).
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // After the timeout, next is null and start throws on it instead of returning a screen.
        return start(next);
    }

    /**
     * Brings up the activity an intent names, as Android would after startActivity: the intent
     * arrives marshalled, so its extras are copies.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without it createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            // Works only for explicit intents: an implicit one has no component. A class missing
            // from the test classpath becomes an assertion failure.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and visible, as a launch
            // would.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a row of a list on a screen and brings up the screen that the tap starts. */
    public static Activity tap(Activity screen, RecyclerView list, int row) {
        // Idling first lets pending layout place the rows. getChildAt counts only attached
        // children, so row counts from the first row on screen.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(row).performClick();
        return start(shadowOf(screen).getNextStartedActivity()).get();
    }

    /** Selects the main screen's tab of that title and gives the list that its page shows. */
    public static RecyclerView selectTab(Activity main, String title) {
        TabLayout tabs = main.findViewById(R.id.tbl_pages);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText is a CharSequence, so both sides are compared as Strings. With no match the
            // selection stays and the current page's list is returned.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        return visibleList(main);
    }

    /** The list of the page the main screen's pager shows now. */
    public static RecyclerView visibleList(Activity main) {
        // Lets the tab selection's page change and fragment transactions run before the fragments
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Pages next to the current one may also be attached and shown, so menu visibility is
            // what singles out the current page.
            if (!(f instanceof MainFragment) && f.isMenuVisible() && f.getView() != null && f.getView().isShown()) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no visible list");
    }

    /** The text of each row a list shows. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.recipe_title);
            // A row with neither a recipe_title nor a cat_title view throws here.
            rows.add(String.valueOf((title != null ? title : (TextView) row.findViewById(R.id.cat_title)).getText()));
        }
        return rows;
    }

    private static void sleep() {
        try {
            // Real time passes between polls, so work outside the looper can finish before the
            // next idle.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
