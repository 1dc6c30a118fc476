/*
 * Plain holder for one recipe, passed whole from the lists to the recipe page in an Intent extra;
 * the page changes is_fav on it and hands it back to MyDatabase.updateRecipe.
 */
package com.zenvador.yang.myrecipes.models;

import java.io.Serializable;

/**
 * One row of the recipes table; Serializable so it can go into an Intent extra.
 */
public class RecipeModel implements Serializable {

    private int id;
    private String name;
    private String ingredients;
    private String instructions;
    private String category;
    /**
     * Handed to Glide as the image source; when loading fails, the page shows its noicon drawable
     * instead.
     */
    private String img;
    /**
     * difficulty and time appear as plain numbers in the page's info line; a time of 60 makes that
     * line contain "60".
     */
    private int difficulty;
    private int time;
    /**
     * 1 marks a favourite: the page's toggle shows as checked only for 1, and it writes back
     * either 1 or 0.
     */
    private int is_fav;
    private int is_new;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
