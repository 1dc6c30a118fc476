/*
 * Feeds a RecyclerView with one card per CategoryModel, showing the category's icon and title.
 * onCreateViewHolder inflates category_item and wraps it in MyItemHolder, which finds the views
 * once. onBindViewHolder fills them for the given position, loading the icon through Glide and
 * setting the title in the KUFI asset font.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenvador.yang.myrecipes.GlideApp;
import com.zenvador.yang.myrecipes.GlideRequest;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.constants.Fonts;
import com.zenvador.yang.myrecipes.models.CategoryModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor assigns this list rather than copying it, and getItemCount and binding read
     * it directly. Changes to the list therefore show only after a notify call on the adapter, and
     * a null list fails in getItemCount.
     */
    private List<CategoryModel> data;

    public CategoryAdapter(Context context, List<CategoryModel> data) {
        // Constructor of ourCustomAdapter class
        this.context = context;
        this.data = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Glide skips the memory cache but keeps both the source and resized images on disk. It
        // shows the header drawable while loading or on failure, draws a thumbnail at 60% of the
        // target size first, and then cross-fades to the full image.
        GlideRequest<Drawable> glide = GlideApp.with(context)
                .load(data.get(position).getIcon())
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .skipMemoryCache(true)
                .thumbnail(0.6f)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The cast holds because onCreateViewHolder here only ever creates MyItemHolder.
        glide.into(((MyItemHolder) holder).mCatIcon);
        (((MyItemHolder) holder).mCatTitle).setText(data.get(position).getTitle());
        ((MyItemHolder) holder).mCatTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), Fonts.KUFI));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the card, icon and title views once per inflated item so rebinding does not search the
     * layout again. The private constructor is reachable only from the enclosing adapter.
     */
    public static class MyItemHolder extends RecyclerView.ViewHolder {

        ImageView mCatIcon;
        TextView mCatTitle;
        CardView mCardView;

        private MyItemHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.card_view);
            mCatIcon = itemView.findViewById(R.id.cat_img);
            mCatTitle = itemView.findViewById(R.id.cat_title);
        }
    }
}
