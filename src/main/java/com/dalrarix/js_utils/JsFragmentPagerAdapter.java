/*
 * Pager adapter over two parallel lists that addFragment fills.
 */
package com.dalrarix.js_utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the added fragments in order; each one's title is its tab text.
 */
public class JsFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists use the same index: fragment i has title i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public JsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists together, so their sizes always match.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time it is asked for a position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
