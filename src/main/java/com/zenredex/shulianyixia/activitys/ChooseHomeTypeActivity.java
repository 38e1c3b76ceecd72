/*
 * Lets the user pick a role, house owner or others, and opens HomeActivity with that role. The
 * choice is stored in SPUtils under the current user's id, so each account on the device keeps its
 * own role. The initParam, initData and initViewObservable overrides only defer to the base class.
 */
package com.zenredex.shulianyixia.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityChooseHomeTypeBinding;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.zenredex.shulianyixia.viewmodels.ChooseHomeTypeVM;

public class ChooseHomeTypeActivity extends BaseDatadingActivity<ActivityChooseHomeTypeBinding, ChooseHomeTypeVM> {


    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initView() {
        super.initView();
        binding.houseOwner.setOnClickListener(view -> skipHomeActivity(Constant.HOUSEOWNER));
        binding.worker.setOnClickListener(view -> skipHomeActivity(Constant.OTHERS));

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Constant.userVO must already be set, because its user id becomes the storage key. The role
     * is both persisted and passed as the "role" extra.
     */
    public void skipHomeActivity(int roleState) {
        // 个人数据只能保证个人使用
        SPUtils.put(this, Constant.userVO.getUserId()+"", roleState);
        Intent intent = new Intent(ChooseHomeTypeActivity.this, HomeActivity.class);
        intent.putExtra("role", roleState);
        // Clearing the task makes HomeActivity the new root, so Back cannot return to this
        // chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_home_type;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
