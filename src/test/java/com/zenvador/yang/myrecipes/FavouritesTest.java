/*
 * Robolectric tests of the favourites screen and of the settings menu item, driving the main
 * screen through the Start helpers. Favourites get marked either through the recipe page's toggle
 * or directly in MyDatabase. Each check runs after the screen returns to the foreground.
 */
package com.zenvador.yang.myrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.models.RecipeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesListTheMarkedRecipesAndDropAnUnmarkedOne() {
        ActivityController<? extends Activity> controller = Start.launch();
        Activity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        // With no favourites, the list is hidden and the empty-state text shows.
        assertEquals(View.GONE, Start.visibleList(main).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_fav_tv).getVisibility());

        main.onBackPressed();
        // Lets the back-stack pop run so the tabs show again before a tab is selected.
        shadowOf(Looper.getMainLooper()).idle();
        // Marks the recipe at index 2 of the all-recipes tab, which becomes the only favourite.
        Start.tap(main, Start.selectTab(main, "الكل"), 2).findViewById(R.id.fav_button).performClick();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        RecyclerView favourites = Start.visibleList(main);
        assertEquals(Collections.singletonList("شوربة عدس"), Start.rows(favourites));

        Activity page = Start.tap(main, favourites, 0);
        assertEquals("شوربة عدس", ((TextView) page.findViewById(R.id.recipe_title)).getText().toString());
        page.findViewById(R.id.fav_button).performClick();
        // Pausing and resuming the main screen stands in for returning from the page; the list
        // must reload and be empty again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_fav_tv).getVisibility());
    }

    @Test
    public void emptyFavouritesShowAndOpenARecipeMarkedMeanwhile() {
        ActivityController<? extends Activity> controller = Start.launch();
        Activity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        // While the screen is paused, the recipe at index 2 is marked directly in the database, so
        // only a reload in onResume can show it.
        controller.pause();
        RecipeModel recipe = new MyDatabase(main).getAllRecipes("", "").get(2);
        recipe.setIs_fav(1);
        new MyDatabase(main).updateRecipe(recipe);

        controller.resume();
        RecyclerView favourites = Start.visibleList(main);
        assertEquals(Collections.singletonList("شوربة عدس"), Start.rows(favourites));
        assertEquals("شوربة عدس", ((TextView) Start.tap(main, favourites, 0).findViewById(R.id.recipe_title)).getText().toString());
    }

    @Test
    public void settingsItemOpensSettings() {
        Activity main = Start.launch().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
