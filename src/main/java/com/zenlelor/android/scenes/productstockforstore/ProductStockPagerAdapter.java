/*
 * Serves the fragment list it was given to a ViewPager, where the page index is the list index.
 * Position 0 is titled with the list-store string and position 1 with the map-store string.
 * Because it extends FragmentStatePagerAdapter, pages that are off screen can have their fragment
 * state saved and removed.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenlelor.android.R;

import java.util.ArrayList;

public class ProductStockPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = ProductStockPagerAdapter.class.getSimpleName();
    private static final int LIST_TAB = 0;
    private static final int MAP_TAB = 1;
    private ArrayList<Fragment> fragmentList;
    private Context mContext;


    public ProductStockPagerAdapter(final Context context, final FragmentManager fragmentManager, final ArrayList<Fragment> fragmentList) {
        super(fragmentManager);
        mContext = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(final int position) {

        // When there is no list, a blank Fragment is returned instead of failing.
        if (fragmentList != null) {
            return fragmentList.get(position);
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {

        String text = null;
        // Only positions 0 and 1 have titles; any other position gets a null title.
        switch (position) {

            case LIST_TAB:
                text = mContext.getString(R.string.list_store);
                break;
            case MAP_TAB:
                text = mContext.getString(R.string.map_store);
                break;
        }
        return text;
    }

    public ArrayList<Fragment> getFragmentList() {
        return fragmentList;
    }

}
