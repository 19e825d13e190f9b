/*
 * Feeds a ViewPager from a list of fragments, where page n is list item n. The list is held by
 * reference, so getCount always reports its current size.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyVpFragAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentlist;

    public MyVpFragAdapter(FragmentManager fm, List<Fragment> fragmentlist) {
        super(fm);
        this.fragmentlist = fragmentlist;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        return fragmentlist.size();
    }
}
