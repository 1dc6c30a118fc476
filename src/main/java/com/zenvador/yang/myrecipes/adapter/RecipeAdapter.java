/*
 * Binds a list of RecipeModel objects to a RecyclerView, one recipe_item row per recipe showing
 * its image and name. Rows are created as MyItemHolder and filled in onBindViewHolder, where Glide
 * loads the image and the name gets the KUFI asset font. The constructor also creates a MyDatabase
 * helper for the same context.
 */
package com.zenvador.yang.myrecipes.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.GlideApp;
import com.zenvador.yang.myrecipes.GlideRequest;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.constants.Fonts;
import com.zenvador.yang.myrecipes.models.RecipeModel;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor assigns this list rather than copying it. Both getItemCount and binding read
     * it directly, so it must not be null, and changes need an adapter notify call to appear.
     */
    private List<RecipeModel> data;
    private MyDatabase dbHandler;

    public RecipeAdapter(Context context, List<RecipeModel> data) {
        // Constructor of our CustomAdapter class
        this.context = context;
        this.data = data;
        dbHandler = new MyDatabase(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recipe_item, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are filled. Since onCreateViewHolder creates
        // only MyItemHolder, every row passes this check.
        if (holder instanceof MyItemHolder) {

            final RecipeModel item = data.get(position);
            // Uses the same Glide setup as the category list, except that noicon is the
            // placeholder and error image: no memory cache, full disk cache, a 60% thumbnail
            // first, then a cross-fade.
            GlideRequest<Drawable> glide = GlideApp.with(context)
                    .load(data.get(position).getImg())
                    .error(R.drawable.noicon)
                    .placeholder(R.drawable.noicon)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .skipMemoryCache(true)
                    .thumbnail(0.6f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Selecting the name afterwards matters because a TextView marquee only runs while the
            // view is selected or focused. This lets a long name scroll when its layout uses
            // marquee ellipsizing.
            glide.into(((MyItemHolder) holder).recipe_img);
            (((MyItemHolder) holder).recipe_name).setText(item.getName());
            ((MyItemHolder) holder).recipe_name.setSelected(true);
            ((MyItemHolder) holder).recipe_name.setTypeface(Typeface.createFromAsset(context.getAssets(), Fonts.KUFI));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the image and title views, found once per inflated row.
     */
    public static class MyItemHolder extends RecyclerView.ViewHolder {

        ImageView recipe_img;
        TextView recipe_name;

        private MyItemHolder(@NonNull View itemView) {
            super(itemView);
            recipe_img = itemView.findViewById(R.id.recipe_img);
            recipe_name = itemView.findViewById(R.id.recipe_title);
        }
    }
}
