/*
 * Hosts a two-page pager with a tab bar, where page 0 lists all recipes and page 1 lists
 * categories. The tab bar is bound to the pager and coloured from the current theme. One of two
 * adapters is then chosen by Android version; both create the same fragments in the same order and
 * differ only in that their page titles are swapped.
 */
package com.zenvador.yang.myrecipes.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.zenvador.yang.myrecipes.R;
import com.zenvador.yang.myrecipes.constants.Constants;
import com.zenvador.yang.myrecipes.utils.Utils;
import com.zenvador.yang.myrecipes.widget.CustomTab;

public class MainFragment extends Fragment {

    /**
     * The pager of this fragment's view.
     */
    public RtlViewPager viewPager;
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        setHasOptionsMenu(true);

        viewPager = view.findViewById(R.id.vp_pages);
        // Give the tab bar the ViewPager
        CustomTab tabLayout = view.findViewById(R.id.tbl_pages);
        // Binding the tab bar here means its tabs are created from the adapter's page titles once
        // an adapter is set below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Utils.getColorFromTheme(getActivity()));
        // The indicator colour is the shared accent from Constants, passed through
        // Utils.manipulateColor with a factor of 0.7.
        tabLayout.setSelectedTabIndicatorColor(Utils.manipulateColor(Constants.color, 0.7f));

        if (getActivity() != null) {
            // Both adapters use the activity's fragment manager, not this fragment's child
            // manager. If no activity is attached, no adapter is set.
            ViewPagerAdapter dataAdapter =
                    new ViewPagerAdapter(getActivity().getSupportFragmentManager());

            ViewPagerAdapter2 dataAdapter2 =
                    new ViewPagerAdapter2(getActivity().getSupportFragmentManager());

            // Devices at or below Jelly Bean get ViewPagerAdapter2, and newer ones get
            // ViewPagerAdapter.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                viewPager.setAdapter(dataAdapter2);
            } else {
                viewPager.setAdapter(dataAdapter);
            }
        }

        // With only two pages, a limit of 2 keeps both page fragments alive while swiping, so
        // neither list is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is the full recipe list. Any other position falls back to categories,
            // which with a count of 2 means position 1.
            if (position == 0) {
                return new AllFragment();
            }

            return new CategoryFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These labels are the reverse of ViewPagerAdapter2's labels for the same positions.
            if (position == 0) {
                return "التصنيفات";
            } else {
                return "الكل";
            }
        }
    }

    class ViewPagerAdapter2 extends FragmentStatePagerAdapter {

        private ViewPagerAdapter2(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AllFragment();
            }
            return new CategoryFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "الكل";
            } else {
                return "التصنيفات";
            }
        }
    }
}
