/*
 * Shows the contact screen by turning part of its own layout into a host for ContactFragment. The
 * layout id and BR.viewModel go to the base activity, which builds the binding and
 * ContactViewModel. initView hides the layout's own list and index views, gives their parent a
 * fixed id, and commits the fragment into that parent.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityContactPersonBinding;
import com.zenredex.shulianyixia.fragments.ContactFragment;
import com.zenredex.shulianyixia.viewmodels.ContactViewModel;

/**
 * 通讯录页面（路由 /app/ContactActivity）：标题栏下方放 ContactFragment，
 * 列表、字母索引、刷新和跳转都由它完成。
 * <p>
 * 布局里标题栏下方的区域（列表和字母索引所在的容器）用作 Fragment 的容器，
 * 布局自带的列表和索引控件隐藏，由 Fragment 里的同名控件代替。
 */
public class ContactPersonActivity extends BaseDatadingActivity<ActivityContactPersonBinding, ContactViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_person;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // 容器使用固定 id，页面重建时恢复的 Fragment 能找回它
        ViewGroup container = (ViewGroup) binding.recyclerView.getParent();
        // The container is found as recyclerView's parent, so this only works while the list stays
        // a direct child of that area.
        container.setId(R.id.containerLayout);
        binding.recyclerView.setVisibility(View.GONE);
        binding.quickSideBarView.setVisibility(View.GONE);
        binding.quickSideBarTipsView.setVisibility(View.GONE);

        ContactFragment contactFragment = new ContactFragment();
        // 单独显示时就是可见页，创建完布局即加载数据
        contactFragment.setUserVisibleHint(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only one ContactFragment stays attached.
        fragmentTransaction.replace(R.id.containerLayout, contactFragment);
        fragmentTransaction.commit();
    }
}
