/*
 * Supplies a list widget with one row per entry in Fonts.fonts, each showing the sample text
 * followed by the font's name, drawn in that font. Each position gets its own view type from
 * Fonts.getFontId, so a recycled row only returns to a position with the same font. That keeps the
 * typeface correct even though it is set only when the row is first inflated.
 */
package com.zenvador.yang.myrecipes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.constants.Fonts;

public class TextFontAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public TextFontAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // List widgets require this value to lie from 0 to getViewTypeCount() - 1, so
        // Fonts.getFontId must return a number below Fonts.fonts.length.
        return Fonts.getFontId(position);
    }

    @Override
    public int getViewTypeCount() {
        return Fonts.fonts.length;
    }

    @Override
    public int getCount() {
        return Fonts.fonts.length;
    }

    @Override
    public String getItem(int position) {
        // Every position returns the same sample string; getView appends the font name itself.
        return context.getString(R.string.str_SampleText);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder.text = v.findViewById(android.R.id.text1);
            // The typeface is set only on inflation. Reuse relies on the per-font view type to
            // hand back a row already drawn in the right font, while the text below is refreshed
            // on every call.
            holder.text.setTypeface(Fonts.getTypeFace(context, type));
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        String text = context.getString(R.string.str_SampleText) + " ( " + Fonts.getFontName(type) + " )";
        holder.text.setText(text);
        return v;
    }

    private static class ViewHolder {
        public TextView text;
    }
}
