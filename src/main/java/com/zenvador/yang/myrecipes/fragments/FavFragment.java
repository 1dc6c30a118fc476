/*
 * Shows the user's favourite recipes, or an icon and message in their place when there are none,
 * and opens a tapped recipe in ScrollingActivity. onCreateView and onResume each query the
 * favourites and switch visibility between the list and the empty-state views according to the
 * result size. onPause records the first visible row and its offset so that onResume can scroll
 * back after reloading. Unlike the other list fragments, it shows no ads.
 */
package com.zenvador.yang.myrecipes.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.ScrollingActivity;
import com.zenvador.yang.myrecipes.adapter.RecipeAdapter;
import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.models.RecipeModel;
import com.zenvador.yang.myrecipes.others.ItemClickSupport;

import java.util.ArrayList;

public class FavFragment extends Fragment {

    RecipeAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced by each database query rather than refilled.
     */
    ArrayList<RecipeModel> data = new ArrayList<>();
    private MyDatabase db;
    int positionIndex = -1;
    int topView;
    ImageView fav_icon;
    TextView no_fav_tv;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        db = new MyDatabase(getContext());
        mRecyclerView = view.findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        fav_icon = view.findViewById(R.id.fav_icon);
        no_fav_tv = view.findViewById(R.id.no_fav_tv);
        // The message is drawn in the asset font whose path is held in Constants.FONT.
        no_fav_tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT));
        data = db.getFavorites();

        // The layout manager and click listener are attached even when there are no favourites
        // yet, as onResume may fill the list later.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent i = new Intent(getContext(), ScrollingActivity.class);
                // Reads the data field, which onResume replaces together with the adapter, so
                // position indexes the list behind the current adapter.
                i.putExtra("recipe", data.get(position));
                startActivityForResult(i, 1);
            }
        });
        // An adapter is set only when there is something to show; in the empty case the list stays
        // hidden with no adapter.
        if (data.size() > 0) {

            fav_icon.setVisibility(View.GONE);
            no_fav_tv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            mAdapter = new RecipeAdapter(getActivity(), data);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            fav_icon.setVisibility(View.VISIBLE);
            no_fav_tv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores nothing; the scroll state stays in fields.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns -1 when the list is empty at pause time, so no restore is attempted later.
        positionIndex = mLayoutManager.findFirstVisibleItemPosition();

        View startView = mRecyclerView.getChildAt(0);
        topView = (startView == null) ? 0 : (startView.getTop() - mRecyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on every resume, so favourites changed while paused are reflected on
        // return.
        data = db.getFavorites();
        // The adapter is reset even for an empty result, so the hidden list keeps no old rows.
        mAdapter = new RecipeAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);

        if (data.size() > 0) {
            fav_icon.setVisibility(View.GONE);
            no_fav_tv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // Restores the scroll only for a non-empty list; positionIndex is -1 before the first
            // pause or when the list was empty at that pause.
            if (positionIndex != -1) {
                mLayoutManager.scrollToPositionWithOffset(positionIndex, topView);
            }

        } else {
            fav_icon.setVisibility(View.VISIBLE);
            no_fav_tv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
