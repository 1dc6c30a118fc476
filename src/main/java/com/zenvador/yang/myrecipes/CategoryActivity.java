/*
 * Shows one category's recipes in a two-column grid and opens the tapped one on the recipe page.
 * onCreate reads the category id, titles the toolbar and registers the click handler once.
 * onResume then reloads the list from MyDatabase and sets a fresh adapter, so it depends on
 * onCreate having made db and recyclerView. The click handler reads the data field at click time,
 * so it indexes the list behind the current adapter.
 */
package com.zenvador.yang.myrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.adapter.RecipeAdapter;
import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.models.CategoryModel;
import com.zenvador.yang.myrecipes.models.RecipeModel;
import com.zenvador.yang.myrecipes.others.ItemClickSupport;
import com.zenvador.yang.myrecipes.utils.Utils;

import java.util.List;

/**
 * The recipes of the category in the "cat_id" extra.
 */
public class CategoryActivity extends AppCompatActivity {

    private List<RecipeModel> data;
    private MyDatabase db;
    private int catId;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Without the extra the id is 0, which getCat may not know; the toolbar then gets an empty
        // title.
        catId = getIntent().getIntExtra("cat_id", 0);
        db = new MyDatabase(this);
        // getCat gives null for an unknown id.
        CategoryModel category = db.getCat(catId);
        Utils.setToolbar(this, category == null ? "" : category.getTitle());

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Registered once: ItemClickSupport hooks each row as it attaches, so the adapters set
        // later in onResume still get clicks.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent i = new Intent(CategoryActivity.this, ScrollingActivity.class);
                i.putExtra("recipe", data.get(position));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, like the tabs' lists, so a recipe opens with the favourite
        // state that its page saved.
        data = db.getRecipesByCategory(String.valueOf(catId));
        recyclerView.setAdapter(new RecipeAdapter(this, data));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
