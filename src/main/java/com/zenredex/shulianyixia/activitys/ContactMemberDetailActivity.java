/*
 * Shows the details of one address-book contact. The user id from the launching intent's "bundle"
 * extra goes to the view model, whose user-info LiveData then fills the avatar, the display name
 * and the phone views. The dial button reads that same LiveData value, so it does nothing until a
 * user has been loaded.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityContaceMemberDetailBinding;
import com.zenredex.shulianyixia.entities.UserInfoEntity;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 通讯录好友详细信息
 */
public class ContactMemberDetailActivity extends BaseDatadingActivity<ActivityContaceMemberDetailBinding, ContactMemberDetailViewModel> {
    private Bundle bundle;
    /**
     * Stays 0 when the intent carries no "bundle" extra, and initData still passes that 0 to the
     * view model.
     */
    private long userId;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle")!=null){
            bundle=getIntent().getBundleExtra("bundle");
            userId=bundle.getLong("userId");
        }
    }

    @Override
    public void initView() {

    }
    @Override
    public void initData() {
        viewModel.indata(userId);
    }
    @Override
    public void initViewObservable() {
        viewModel.userInfoEntityMutableLiveData.observe(this, new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                // The LiveData may hold null; returning early leaves whatever the views already
                // show.
                if (userInfoEntity == null) {
                    return;
                }
                // The avatar is fetched only when its URL is not blank and is cropped to a circle;
                // otherwise leftIv keeps its layout image.
                if (StringUtils.isNotBlank(userInfoEntity.getAvatar())) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.circleCrop();
                    ImageLoaderUtils.loadImage(getApplication(), binding.leftIv, userInfoEntity.getAvatar(), requestOptions);

                }
                // The nickname wins and the username is the fallback. TextUtils.isEmpty treats
                // only null or "" as empty, so a nickname made of spaces is still shown.
                if (!TextUtils.isEmpty(userInfoEntity.getNickname())) {
                    binding.name.setText(userInfoEntity.getNickname());
                } else {
                    binding.name.setText(userInfoEntity.getUsername());
                }

                binding.phone.setText(userInfoEntity.getPhone());

            }
        });
        binding.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live value at tap time rather than a cached copy, so a tap before the
                // first load is ignored.
                if (viewModel.userInfoEntityMutableLiveData.getValue() != null) {
                    callPhone(viewModel.userInfoEntityMutableLiveData.getValue().getPhone());
                }
            }
        });
    }
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contace_member_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
