/*
 * Backs a view pager with a caller-supplied list of fragments: the page count is the list size,
 * and page i is fragment i of that list.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Position 0 is titled "综合积分" and every other position gets "服务积分", so with three
        // fragments the last two pages share a title.
        if (position == 0){
            title = "综合积分";
        }else{
            title = "服务积分";
        }

        return title;
    }
}
