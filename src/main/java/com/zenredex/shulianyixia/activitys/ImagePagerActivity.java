/*
 * Full-screen image browser. onCreate reads a URL list and a start index, then hands the list to a
 * FragmentStatePagerAdapter that creates one ImageDetailFragment per URL. A page-change listener
 * keeps the "current/total" text in step. The adapter and updateIndicator share the same urls
 * list, so both see the same count.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.fragments.ImageDetailFragment;

import java.util.ArrayList;

/**
 * 浏览大图页面：左右翻页查看多张图片，每页是一个 ImageDetailFragment。
 * <p>
 * 参数 image_urls（图片地址列表）和 image_index（起始位置）可以直接放在 Intent 里，
 * 也可以放在 ARouter 跳转时的 "bundle" 里。底部显示“当前/总数”，只有一张图时不显示。
 */
public class ImagePagerActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mPager;
    private TextView indicator;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // The ARouter "bundle" takes priority; plain intent extras are read only when it is
        // absent.
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras == null) {
            extras = getIntent().getExtras();
        }
        int pagerPosition = 0;
        if (extras != null) {
            urls = extras.getStringArrayList(EXTRA_IMAGE_URLS);
            pagerPosition = extras.getInt(EXTRA_IMAGE_INDEX, 0);
        }
        // A missing list becomes empty, so the adapter and indicator never see null; the pager
        // then has no pages and the indicator is hidden.
        if (urls == null) {
            urls = new ArrayList<>();
        }

        mPager = findViewById(R.id.image_pager);
        indicator = findViewById(R.id.image_indicator);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // The indicator is set directly for the start page rather than waiting for the listener;
        // e.g. index 2 with 5 urls shows "3/5".
        mPager.setCurrentItem(pagerPosition);
        updateIndicator(pagerPosition);
    }

    /**
     * Shows a 1-based position over the total, and hides the text when there are 0 or 1 images.
     */
    private void updateIndicator(int position) {
        if (urls.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setText((position + 1) + "/" + urls.size());
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * A state adapter destroys the fragments of pages far from the current one and keeps only
     * their saved state, which keeps memory low for long image lists.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<String> fileList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(fileList.get(position));
        }
    }
}
