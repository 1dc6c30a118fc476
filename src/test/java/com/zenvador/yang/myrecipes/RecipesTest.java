/*
 * Robolectric tests of browsing: the tab bar and its lists, the category screen, and the recipe
 * page with its favourite toggle. Each test gets a fresh main screen from launch, and rows are
 * compared by their shown text. Screens are left and re-entered by pausing and resuming their
 * controllers.
 */
package com.zenvador.yang.myrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    private ActivityController<? extends Activity> controller;
    private Activity main;

    @Before
    public void launch() {
        controller = Start.launch();
        main = controller.get();
    }

    private RecyclerView allRecipesTab() {
        return Start.selectTab(main, "الكل");
    }

    @Test
    public void rightToLeftTabsShowCategoriesAndAllRecipesUnderTheirTitles() {
        TabLayout tabs = main.findViewById(R.id.tbl_pages);
        // The tab bar runs right to left and starts on the categories tab, whose list shows the
        // three categories in this order.
        assertEquals(View.LAYOUT_DIRECTION_RTL, tabs.getLayoutDirection());
        assertEquals("التصنيفات", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals(Arrays.asList("أطباق رئيسية", "شوربات", "حلويات"), Start.rows(Start.visibleList(main)));

        RecyclerView all = allRecipesTab();
        assertEquals("الكل", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // The all-recipes tab holds six recipes; only the order of the first two is checked.
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals(Arrays.asList("كبسة دجاج", "مقلوبة"), Start.rows(all).subList(0, 2));
    }

    @Test
    public void tappingARecipeOpensItsPage() {
        Activity page = Start.tap(main, allRecipesTab(), 1);

        assertTrue(page instanceof ScrollingActivity);
        assertEquals("مقلوبة", ((TextView) page.findViewById(R.id.recipe_title)).getText().toString());
    }

    @Test
    public void allRecipesKeepTheirScrollWhenARecipeIsLeft() {
        RecyclerView all = allRecipesTab();
        // Scrolls by one list height and opens the top visible row. After the pause and resume,
        // that recipe must still head the visible rows, so the reload has to keep the scroll
        // position.
        all.scrollBy(0, all.getHeight());
        Activity page = Start.tap(main, all, 0);
        String opened = ((TextView) page.findViewById(R.id.recipe_title)).getText().toString();

        controller.pause().resume();
        Start.visibleList(main);
        assertEquals(opened, Start.rows(all).get(0));
    }

    @Test
    public void aCategoryListsOnlyItsRecipesAndOpensThemWithTheirSavedFavourite() {
        // The second category row starts CategoryActivity, whose toolbar title and rows come from
        // that category.
        Start.visibleList(main).getChildAt(1).performClick();
        ActivityController<? extends Activity> category = Start.start(shadowOf(main).getNextStartedActivity());

        assertEquals("شوربات", ((AppCompatActivity) category.get()).getSupportActionBar().getTitle());
        RecyclerView list = category.get().findViewById(R.id.list);
        assertEquals(Arrays.asList("شوربة عدس", "شوربة خضار"), Start.rows(list));
        Activity page = Start.tap(category.get(), list, 1);
        assertEquals("شوربة خضار", ((TextView) page.findViewById(R.id.recipe_title)).getText().toString());
        page.findViewById(R.id.fav_button).performClick();
        // Resuming the category screen reloads its list, so reopening the same recipe shows the
        // favourite that was just saved.
        category.pause().resume();
        assertTrue(((ToggleButton) Start.tap(category.get(), list, 1).findViewById(R.id.fav_button)).isChecked());
    }

    @Test
    public void recipePageShowsTheRecipeAndSavesItsFavourite() {
        Activity page = Start.tap(main, allRecipesTab(), 0);

        TextView ingredients = page.findViewById(R.id.recipe_ingredients);
        assertTrue(ingredients.getText().toString().contains("دجاج، أرز، بصل"));
        assertTrue(((TextView) page.findViewById(R.id.recipe_info)).getText().toString().contains("60"));
        // The default size of 20 is in sp, so it equals 20 × scaledDensity pixels, e.g. 20 px at
        // scaledDensity 1.
        assertEquals(20 * page.getResources().getDisplayMetrics().scaledDensity, ingredients.getTextSize(), 0.01);

        View fav = page.findViewById(R.id.fav_button);
        fav.performClick();
        // The first click stores the recipe with id 1 as a favourite; the second click removes it,
        // leaving no favourites.
        assertEquals(1, new MyDatabase(page).getFavorites().get(0).getId());
        fav.performClick();
        assertTrue(new MyDatabase(page).getFavorites().isEmpty());
    }
}
