/*
 * Supplies a pager with fragments and tab titles from two lists set after construction; each
 * setter stores its list and calls notifyDataSetChanged so the pager reads the count again.
 */
package com.tordania.pdfview.share.ui.widgets.bottomnavigation.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes setFragments was called; position runs from 0 to getCount minus one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so the titles list must be set
        // and be at least as long as the fragment list.
        return this.titles.get(position);
    }
}
