/*
 * Shows every recipe in a two-column grid and opens the tapped recipe in ScrollingActivity, with
 * an interstitial ad placed before the first few taps. A tap stores its position in pos. If an ad
 * is ready it is shown, and onAdClosed later opens the recipe at pos; otherwise the recipe opens
 * at once. onPause records the scroll position, and onResume reloads the recipes from the
 * database, rebuilds the adapter and scrolls back to that position.
 */
package com.zenvador.yang.myrecipes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.ScrollingActivity;
import com.zenvador.yang.myrecipes.adapter.RecipeAdapter;
import com.zenvador.yang.myrecipes.models.RecipeModel;
import com.zenvador.yang.myrecipes.others.ItemClickSupport;

import java.util.List;

public class AllFragment extends Fragment {

    RecipeAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    List<RecipeModel> data;
    MyDatabase db;
    /**
     * Stays at -1 until the first onPause, so onResume does not try to restore a scroll on first
     * display.
     */
    int positionIndex = -1;
    /**
     * Pixel offset of the first visible row from the list's top padding, saved together with
     * positionIndex.
     */
    int topView;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts ads shown so far. The <= 3 checks allow four shows, at counts 0 to 3, after which
     * every tap opens the recipe directly.
     */
    private int ad_shows_count = 0;
    private int pos;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        db = new MyDatabase(getActivity());
        // This is the same query that onResume repeats each time the fragment comes back.
        data = db.getAllRecipes("", "");

        if (getActivity()!=null)
            mInterstitialAd = new InterstitialAd(getActivity());

        mInterstitialAd.setAdUnitId(getString(R.string.full_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mRecyclerView = view.findViewById(R.id.list);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new RecipeAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Kept in a field because, when an ad is shown first, the recipe is opened later
                // from onAdClosed rather than here.
                pos = position;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && ad_shows_count <= 3) {
                    mInterstitialAd.show();
                    ad_shows_count++;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent i = new Intent(getActivity(), ScrollingActivity.class);
                    i.putExtra("recipe", data.get(position));
                    startActivityForResult(i, 1);
                }

            }
        });


        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.v("ads::", "loaded");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.v("ads::", "failed");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.

                Log.v("count", "" + ad_shows_count);
                // Requests another ad only while ad_shows_count is at most 3; after the fourth
                // show the count is 4 and no further request is made.
                if (ad_shows_count <= 3) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                // Opens the recipe that was tapped before the ad, read from pos.
                Intent i = new Intent(getActivity(), ScrollingActivity.class);
                i.putExtra("recipe", data.get(pos));
                startActivityForResult(i, 1);

            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns -1 when the list has no items, which onResume treats the same as never having
        // paused.
        positionIndex = mLayoutManager.findFirstVisibleItemPosition();

        View startView = mRecyclerView.getChildAt(0);
        // Subtracting the padding gives an offset that scrollToPositionWithOffset can reapply, so
        // the same row returns to the same pixel position.
        topView = (startView == null) ? 0 : (startView.getTop() - mRecyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empties the list the current adapter holds, then replaces the list and the adapter, so
        // database changes made while paused appear on return.
        data.clear();
        data = db.getAllRecipes("", "");
        mAdapter = new RecipeAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);

        if (positionIndex != -1) {
            mLayoutManager.scrollToPositionWithOffset(positionIndex, topView);
        }
    }
}
