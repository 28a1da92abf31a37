/*
 * Serves a fixed, caller-supplied list of fragments to a view pager and labels positions 0 and 1
 * as camera and keyboard. The list is stored by reference and returned by getFragmentList. This
 * lets BarcodeActivity reach the instances the adapter hands to the pager.
 */
package com.zenlelor.android.scenes.barcodereader;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenlelor.android.R;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "SectionsPagerAdapter";

    private Context mContext;
    private ArrayList<Fragment> fragmentList;
    private static final int CAMERA_TAB = 0;
    private static final int KEYBOARD_TAB = 1;

    public SectionsPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
        super(fm);

        mContext = context;
        fragmentList = fragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {

        // If no list was given, a blank Fragment is returned for the position.
        if (fragmentList != null) {
            return fragmentList.get(position);
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // The page count is the list size, so BarcodeActivity's two fragments give two tabs.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";

        // Titles are picked by position, not by fragment type, so the camera fragment must come
        // first in the list. Any position past 1 gets a null title.
        switch (position) {
            case CAMERA_TAB:
                pageTitle = mContext.getString(R.string.camera);
                break;

            case KEYBOARD_TAB:
                pageTitle = mContext.getString(R.string.keyboard);
                break;

            default:
                pageTitle = null;
                break;

        }
        return pageTitle;

    }

    public ArrayList<Fragment> getFragmentList() {
        return fragmentList;
    }

}
