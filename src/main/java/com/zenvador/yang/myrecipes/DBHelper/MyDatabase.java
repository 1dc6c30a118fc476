/*
 * Reads recipes and categories from a SQLite database bundled with the app through
 * SQLiteAssetHelper, and writes one recipe back. Each read method builds a raw SELECT from the
 * column constants, opens the database, copies each cursor row by column index into a fresh model,
 * and closes the cursor and database in a finally block. The cursor indexes depend on the column
 * order in each SELECT, so reordering or adding columns means changing both together. updateRecipe
 * writes through ContentValues and binds the id as an argument instead of building the WHERE text.
 */
package com.zenvador.yang.myrecipes.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.zenvador.yang.myrecipes.models.CategoryModel;
import com.zenvador.yang.myrecipes.models.RecipeModel;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper uses this name to find the database shipped in the app's assets and open
     * it. No code here creates tables, so the category and recipes tables must already exist in
     * that file.
     */
    private static final String DATABASE_NAME = "myrecipes";
    private static final int DATABASE_VERSION = 1;

    /**
     * Category columns. getAllCategories and getCat select them as id, title, icon, and their
     * cursor reads at indexes 0 to 2 rely on that order.
     */
    private static final String CATEGORY_TABLE = "category";
    private static final String CATEGORY_ID = "c_id";
    private static final String CATEGORY_TITLE = "c_name";
    private static final String CATEGORY_ICON = "c_img";

    /**
     * Recipe columns. Each recipe query selects them as id, name, ingredients, instructions,
     * category, image, difficulty, time, is_fav, is_new, and the cursor reads at indexes 0 to 9
     * rely on exactly that order.
     */
    private static final String CONTENT_TABLE = "recipes";
    private static final String CONTENT_ID = "r_id";
    private static final String CONTENT_TITLE = "r_name";
    private static final String CONTENT_CAT = "r_category";
    private static final String CONTENT_IMG = "r_img";
    private static final String CONTENT_ING = "r_ingredients";
    private static final String CONTENT_INS = "r_instructions";
    private static final String CONTENT_DIFF = "r_difficulty";
    private static final String CONTENT_TIME = "r_time";
    /**
     * These flags are stored as integers. getFavorites treats is_fav = 1 as a favourite.
     */
    private static final String CONTENT_IS_FAV = "is_fav";
    private static final String CONTENT_IS_NEW = "is_new";


    public MyDatabase(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /*Content*/
    public List<RecipeModel> getAllRecipes(String order, String limit) {

        // order and limit are pasted straight after ORDER BY r_id with no space between them, so
        // limit must carry its own leading space. For example, order "DESC" with limit " LIMIT 5"
        // gives "... ORDER BY r_id DESC LIMIT 5", while an empty limit returns every row.
        List<RecipeModel> content = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT " + CONTENT_ID + ", " + CONTENT_TITLE + ", " + CONTENT_ING + ", " + CONTENT_INS + ", " + CONTENT_CAT + ", " + CONTENT_IMG + ", " + CONTENT_DIFF + ", " + CONTENT_TIME + ", " + CONTENT_IS_FAV + ", " + CONTENT_IS_NEW + " FROM " + CONTENT_TABLE + " ORDER BY " + CONTENT_ID + " " + order + limit;

        // Each call opens the database and closes it again in finally, so no handle outlives the
        // method.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // moveToFirst is false when no rows match, which leaves the list empty rather than
                // null.
                do {
                    RecipeModel obj = new RecipeModel();
                    // Integer columns are read as text and parsed. A NULL cell makes getString
                    // return null, and parseInt then throws NumberFormatException, ending the call
                    // after finally has closed the cursor and database.
                    obj.setId(Integer.parseInt(cursor.getString(0)));
                    obj.setName(cursor.getString(1));
                    obj.setIngredients(cursor.getString(2));
                    obj.setInstructions(cursor.getString(3));
                    obj.setCategory(cursor.getString(4));
                    obj.setImg(cursor.getString(5));
                    obj.setDifficulty(Integer.parseInt(cursor.getString(6)));
                    obj.setTime(Integer.parseInt(cursor.getString(7)));
                    obj.setIs_fav(Integer.parseInt(cursor.getString(8)));
                    obj.setIs_new(Integer.parseInt(cursor.getString(9)));
                    // Adding recipe to list
                    content.add(obj);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return recipe list
        return content;
    }

    /**
     * Uses the same row mapping as getAllRecipes, limited to rows whose is_fav is 1. There is no
     * ORDER BY, so rows come back in whatever order SQLite yields.
     */
    public ArrayList<RecipeModel> getFavorites() {

        ArrayList<RecipeModel> content = new ArrayList<>();
        // Select favorite recipes
        String selectQuery = "SELECT " + CONTENT_ID + ", " + CONTENT_TITLE + ", " + CONTENT_ING + ", " + CONTENT_INS + ", " + CONTENT_CAT + ", " + CONTENT_IMG + ", " + CONTENT_DIFF + ", " + CONTENT_TIME + ", " + CONTENT_IS_FAV + ", " + CONTENT_IS_NEW + " FROM " + CONTENT_TABLE + " WHERE " + CONTENT_IS_FAV + " = 1";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    RecipeModel obj = new RecipeModel();
                    obj.setId(Integer.parseInt(cursor.getString(0)));
                    obj.setName(cursor.getString(1));
                    obj.setIngredients(cursor.getString(2));
                    obj.setInstructions(cursor.getString(3));
                    obj.setCategory(cursor.getString(4));
                    obj.setImg(cursor.getString(5));
                    obj.setDifficulty(Integer.parseInt(cursor.getString(6)));
                    obj.setTime(Integer.parseInt(cursor.getString(7)));
                    obj.setIs_fav(Integer.parseInt(cursor.getString(8)));
                    obj.setIs_new(Integer.parseInt(cursor.getString(9)));
                    // Adding recipe to list
                    content.add(obj);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return recipe list
        return content;
    }

    /**
     * Reads every category in ascending c_id order, parsing c_id to int. An empty table gives an
     * empty list.
     */
    public List<CategoryModel> getAllCategories() {

        List<CategoryModel> category = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT " + CATEGORY_ID + ", " + CATEGORY_TITLE + ", " + CATEGORY_ICON + " FROM " + CATEGORY_TABLE + " ORDER BY " + CATEGORY_ID + " ASC";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    CategoryModel obj = new CategoryModel();
                    obj.setId(Integer.parseInt(cursor.getString(0)));
                    obj.setTitle(cursor.getString(1));
                    obj.setIcon(cursor.getString(2));
                    // Adding category to list
                    category.add(obj);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return category list
        return category;
    }

    /**
     * cat_id is placed unquoted after r_category=, so it must be text SQLite reads as a value. For
     * example, "3" gives "WHERE r_category=3 ORDER BY r_id", with results in ascending id order.
     */
    public ArrayList<RecipeModel> getRecipesByCategory(String cat_id) {

        ArrayList<RecipeModel> content = new ArrayList<>();
        // Select recipes of one category
        String selectQuery = "SELECT " + CONTENT_ID + ", " + CONTENT_TITLE + ", " + CONTENT_ING + ", " + CONTENT_INS + ", " + CONTENT_CAT + ", " + CONTENT_IMG + ", " + CONTENT_DIFF + ", " + CONTENT_TIME + ", " + CONTENT_IS_FAV + ", " + CONTENT_IS_NEW + " FROM " + CONTENT_TABLE + " WHERE " + CONTENT_CAT + "=" + cat_id + " ORDER BY " + CONTENT_ID;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    RecipeModel obj = new RecipeModel();
                    obj.setId(Integer.parseInt(cursor.getString(0)));
                    obj.setName(cursor.getString(1));
                    obj.setIngredients(cursor.getString(2));
                    obj.setInstructions(cursor.getString(3));
                    obj.setCategory(cursor.getString(4));
                    obj.setImg(cursor.getString(5));
                    obj.setDifficulty(Integer.parseInt(cursor.getString(6)));
                    obj.setTime(Integer.parseInt(cursor.getString(7)));
                    obj.setIs_fav(Integer.parseInt(cursor.getString(8)));
                    obj.setIs_new(Integer.parseInt(cursor.getString(9)));
                    // Adding recipe to list
                    content.add(obj);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return recipe list
        return content;
    }

    /**
     * Writes every field of the model into the row whose r_id equals obj.getId(), so the model
     * must hold the whole recipe, not just a changed flag such as is_fav. If no row has that id,
     * nothing changes, and the count returned by update is ignored.
     */
    public void updateRecipe(RecipeModel obj) {

        SQLiteDatabase db = getWritableDatabase();

        // Overwrite the stored recipe row with the model's values
        ContentValues values = new ContentValues();
        values.put(CONTENT_ID, obj.getId());
        values.put(CONTENT_TITLE, obj.getName());
        values.put(CONTENT_ING, obj.getIngredients());
        values.put(CONTENT_INS, obj.getInstructions());
        values.put(CONTENT_CAT, obj.getCategory());
        values.put(CONTENT_IMG, obj.getImg());
        values.put(CONTENT_DIFF, obj.getDifficulty());
        values.put(CONTENT_TIME, obj.getTime());
        values.put(CONTENT_IS_FAV, obj.getIs_fav());
        values.put(CONTENT_IS_NEW, obj.getIs_new());
        db.update(CONTENT_TABLE, values, CONTENT_ID + " = ?",
                new String[]{String.valueOf(obj.getId())});
    }

    /*SINGLE CATEGORY*/
    public CategoryModel getCat(int catId) {
        // Stays null when no category has that id, which is what callers receive for an unknown
        // catId.
        CategoryModel category = null;
        // catId is an int, so the WHERE clause always compares against a plain number.
        String selectQuery = "SELECT " + CATEGORY_ID + ", " + CATEGORY_TITLE + ", " + CATEGORY_ICON + " FROM " + CATEGORY_TABLE + " WHERE " + CATEGORY_ID + "=" + catId;
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    category = new CategoryModel();
                    category.setId(Integer.parseInt(cursor.getString(0)));
                    category.setTitle(cursor.getString(1));
                    category.setIcon(cursor.getString(2));
                }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return category;
    }
}
