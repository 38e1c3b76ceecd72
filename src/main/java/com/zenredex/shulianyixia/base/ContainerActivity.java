/*
 * Hosts a single fragment named in the launching intent, as
 * BaseDatadingFragment.startContainerActivity sends it. On first creation only, it builds the
 * fragment by reflection and adds it to the content view.
 */
package com.zenredex.shulianyixia.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 只承载一个 Fragment 的 Activity：Intent 的 "fragment" 为 Fragment 完整类名，"bundle" 作为它的参数
 */
public class ContainerActivity extends FragmentActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重建时由 FragmentManager 恢复原来的 Fragment
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(FRAGMENT);
            // With no class name there is nothing to show, so the activity closes.
            if (fragmentName == null || fragmentName.isEmpty()) {
                finish();
                return;
            }
            Bundle args = getIntent().getBundleExtra(BUNDLE);
            // Fragment.instantiate needs a public no-argument constructor and throws if the class
            // cannot be found or created.
            Fragment fragment = Fragment.instantiate(this, fragmentName, args);
            //单独显示时就是可见页，懒加载的 Fragment 创建完布局即加载数据
            fragment.setUserVisibleHint(true);
            // Added to android.R.id.content, so no layout of its own is set.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
