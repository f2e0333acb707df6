/*
 * Serves a fixed list of fragments, kept by reference as passed in, as the pager's pages: the page
 * count is the list size and each position returns the fragment at that index.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    // 上下文
    private Context context;
    // tab对应的内容view
    private List<Fragment> fragments;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
