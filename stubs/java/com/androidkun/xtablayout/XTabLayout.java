// Stand-in for XTabLayout of com.androidkun:XTabLayout (not served by any registry). A row of text
// tabs with an indicator under the selected one; it reports selection changes and can follow a
// ViewPager (setupWithViewPager).
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * The selected and normal text colours, the 15sp text size and the 2dp indicator are fixed in
     * this stub, which passes attrs only to HorizontalScrollView, unlike XTabLayout, which reads
     * these from its XML attributes.
     */
    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF2F7BF5;

    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip strip;
    private final int tabPadding;
    private int mode = MODE_FIXED;
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabPadding = dp(12);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @NonNull
    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end. The first tab added becomes the selected one, without a callback.
     */
    public void addTab(@NonNull Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        TextView view = tab.view;
        view.setOnClickListener(v -> selectTab(tab));
        strip.addView(view, tabLayoutParams());
        // The first tab is selected here without calling the listener, unlike XTabLayout, which
        // selects it through its select path and so reports onTabSelected.
        if (selectedTab == null) {
            selectedTab = tab;
            updateTabViews();
        }
    }

    /**
     * removeAllTabs and getTabAt are private in this stub, whereas XTabLayout offers them as
     * public methods.
     */
    private void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    @Nullable
    private Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * MODE_FIXED shares the width out evenly; MODE_SCROLLABLE sizes each tab to its text and
     * scrolls.
     */
    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes one tab per page, titled with the adapter's page titles, and keeps tabs and pages in
     * step both ways. The pager's adapter must be set first.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllTabs();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            Tab current = getTabAt(pager.getCurrentItem());
            if (current != null && current != selectedTab) {
                selectedTab = current;
                updateTabViews();
            }
        }
        // Only onPageSelected is handled, so the indicator jumps to the new tab once a page is
        // chosen, unlike XTabLayout, whose page listener also tracks onPageScrolled and slides the
        // indicator along with the swipe.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        updateTabViews();
        if (previous != null && listener != null) {
            listener.onTabUnselected(previous);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void updateTabViews() {
        for (Tab tab : tabs) {
            tab.view.setTextColor(tab == selectedTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        strip.invalidate();
        if (selectedTab != null) {
            final View view = selectedTab.view;
            post(() -> smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0));
        }
    }

    /**
     * One tab: its text and position.
     */
    public static final class Tab {

        private final TextView view;
        private int position = -1;

        Tab(XTabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(NORMAL_COLOR);
            view.setPadding(parent.tabPadding, 0, parent.tabPadding, 0);
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Reports tab changes made by a tap or by the attached ViewPager.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * The row of tab views; draws the indicator under the selected tab.
     */
    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(SELECTED_COLOR);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (selectedTab != null && selectedTab.view.getParent() == this) {
                View view = selectedTab.view;
                int inset = view.getPaddingLeft();
                canvas.drawRect(view.getLeft() + inset, getHeight() - dp(2), view.getRight() - inset, getHeight(), paint);
            }
        }
    }
}
