/*
 * Plain holder for a category's id, title and icon; CategoryActivity titles its toolbar from the
 * model that MyDatabase.getCat returns.
 */
package com.zenvador.yang.myrecipes.models;

/**
 * One row of the category table.
 */
public class CategoryModel {

    private int id;
    private String title;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
