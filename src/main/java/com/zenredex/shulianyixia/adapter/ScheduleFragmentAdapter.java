/*
 * Pages through a fixed list of fragments with matching titles, where each position maps to the
 * same index in both lists. The page count comes only from the fragment list, so the titles list
 * must be at least as long.
 */
package com.zenredex.shulianyixia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ScheduleFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> mTitles;

    public ScheduleFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
        super(fm);
        this.list = list;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * Skipping the superclass call keeps fragments attached when their pages scroll out of range,
     * so their views and state stay alive.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }
}
