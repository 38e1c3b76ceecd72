/*
 * Pager adapter over a fragment list that the caller owns and edits. Pages are read straight from
 * that list. getItemId identifies each page by instance, and getItemPosition finds it again with
 * indexOf, so replacing one entry and calling notifyDataSetChanged swaps just that page.
 */
package com.zenredex.shulianyixia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页底部导航对应的页面（日程/业主首页、消息、发现、我的）。
 * <p>
 * 页面列表由 HomeActivity 持有；切换身份时它替换列表里的某一页再调用 notifyDataSetChanged，
 * 所以每页按 Fragment 实例区分：被替换掉的页面从 ViewPager 上拿掉，新页面在原位置显示。
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public HomeFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 以 Fragment 实例区分页面，替换后的新页面不会复用旧页面的缓存
     */
    @Override
    public long getItemId(int position) {
        // identityHashCode gives a new id to a new instance at the same position, so
        // FragmentPagerAdapter does not find the old fragment by its id-based tag and reuse it.
        return System.identityHashCode(fragments.get(position));
    }

    /**
     * 仍在列表中的页面返回它现在的位置，已被移出列表的页面返回 POSITION_NONE 以便销毁
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
