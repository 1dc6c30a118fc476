/*
 * Lists all recipe categories in a single column and opens CategoryActivity for the tapped
 * category, showing an interstitial from its own ad unit before the first few taps. The tap
 * position is held in pos so that onAdClosed can open the category once the ad is dismissed; with
 * no ad ready, the category opens immediately. onPause saves the scroll position, and onResume
 * reloads the categories, resets the adapter and restores that position.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvador.yang.myrecipes.CategoryActivity;
import com.zenvador.yang.myrecipes.DBHelper.MyDatabase;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.adapter.CategoryAdapter;
import com.zenvador.yang.myrecipes.models.CategoryModel;
import com.zenvador.yang.myrecipes.others.ItemClickSupport;

import java.util.List;

public class CategoryFragment extends Fragment {

    CategoryAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    List<CategoryModel> data;
    MyDatabase db;
    /**
     * Stays at -1 until the first onPause, which stops onResume from scrolling on first display.
     */
    int positionIndex = -1;
    int topView;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts interstitials shown. Ads appear while the count is 0 to 3, four in all, and later
     * taps go straight to the category.
     */
    private int ad_shows_count = 0;
    private int pos;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        db = new MyDatabase(getActivity());
        data = db.getAllCategories();

        if (getActivity() != null)
            mInterstitialAd = new InterstitialAd(getActivity());


        mInterstitialAd.setAdUnitId(getString(R.string.full_id_2));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mRecyclerView = view.findViewById(R.id.list);
        // A single-column list, unlike the recipe grid.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new CategoryAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Stored so that onAdClosed can tell which category to open after the ad.
                pos = position;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && ad_shows_count <= 3) {
                    mInterstitialAd.show();
                    ad_shows_count++;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent i = new Intent(getContext(), CategoryActivity.class);
                    // Only the category id goes into the intent, under cat_id, not the whole
                    // model.
                    i.putExtra("cat_id", data.get(position).getId());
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
                // Loads the next ad only while shows remain; once the count reaches 4, no further
                // request is made.
                if (ad_shows_count <= 3) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                Intent i = new Intent(getContext(), CategoryActivity.class);
                // Uses pos, the position saved at tap time, because this runs after the ad closes
                // rather than inside the click.
                i.putExtra("cat_id", data.get(pos).getId());
                startActivityForResult(i, 1);

            }
        });

        return view;
    }

    /**
     * Adds nothing to the bundle. The scroll position is kept only in fields, which last as long
     * as this fragment instance.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Gives -1 for an empty list, which makes onResume skip the restore.
        positionIndex = mLayoutManager.findFirstVisibleItemPosition();

        View startView = mRecyclerView.getChildAt(0);
        topView = (startView == null) ? 0 : (startView.getTop() - mRecyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the list held by the old adapter before both are replaced, so categories changed
        // while paused are shown.
        data.clear();
        data = db.getAllCategories();
        mAdapter = new CategoryAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);

        if (positionIndex != -1) {
            // topView restores the partial scroll of the first row, not just which row is at the
            // top.
            mLayoutManager.scrollToPositionWithOffset(positionIndex, topView);
        }
    }

}
