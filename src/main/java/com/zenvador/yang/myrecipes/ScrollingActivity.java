/*
 * Shows one recipe from the "recipe" extra: its image, title, info line, ingredients and
 * instructions in the saved font and size, with a favourite toggle. A tap on the toggle writes the
 * new is_fav into the same model and saves it with MyDatabase.updateRecipe. The lists read that
 * value when they reload on their next onResume.
 */
package com.zenvador.yang.myrecipes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.models.RecipeModel;
import com.zenvador.yang.myrecipes.utils.Utils;

/**
 * One recipe, from the "recipe" extra, with its favourite toggle.
 */
public class ScrollingActivity extends AppCompatActivity {

    private RecipeModel recipe;
    private MyDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Callers such as CategoryActivity put a RecipeModel under this key; it is used straight
        // away for the toolbar title.
        recipe = (RecipeModel) getIntent().getSerializableExtra("recipe");
        db = new MyDatabase(this);
        Utils.setToolbar(this, recipe.getName());

        // The same icon shows while loading and when img fails to load, so the header never stays
        // blank.
        GlideApp.with(this).load(recipe.getImg()).error(R.drawable.noicon)
                .placeholder(R.drawable.noicon).centerCrop()
                .into((ImageView) findViewById(R.id.recipe_img));

        Typeface face = Typeface.createFromAsset(getAssets(), Constants.FONT);
        showText(R.id.recipe_title, recipe.getName(), face);
        showText(R.id.recipe_info, "الوقت: " + recipe.getTime() + " دقيقة - الصعوبة: "
                + recipe.getDifficulty(), face);
        showText(R.id.recipe_ingredients, "المقادير:\n" + recipe.getIngredients(), face);
        showText(R.id.recipe_instructions, "طريقة التحضير:\n" + recipe.getInstructions(), face);

        final ToggleButton fav = findViewById(R.id.fav_button);
        fav.setChecked(recipe.getIs_fav() == 1);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ToggleButton flips its checked state before calling the listener, so isChecked
                // is already the new value: checked writes 1, unchecked writes 0.
                recipe.setIs_fav(fav.isChecked() ? 1 : 0);
                db.updateRecipe(recipe);
            }
        });
    }

    private void showText(int id, String text, Typeface face) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setTypeface(face);
        // setTextSize(float) takes sp, so a FONT_SIZE of 20 becomes 20 × scaledDensity pixels,
        // e.g. 40 px at scaledDensity 2.
        view.setTextSize(Constants.FONT_SIZE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
