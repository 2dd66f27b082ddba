/*
 * Feeds a ViewPager from a held list of BaseFragment instances. getItem hands back the fragment
 * already in the list for that position instead of creating one, and getCount is the size of the
 * list.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telbenex.jiayingedu.ui.base.BaseFragment;

import java.util.List;

/**
 * One ViewPager page per fragment of the list; newItems swaps in the list and redraws the pages.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void newItems(List<BaseFragment> fragments) {
        this.fragments = fragments;
        // Without this call the pager keeps its old page count and pages after the list is
        // replaced.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
