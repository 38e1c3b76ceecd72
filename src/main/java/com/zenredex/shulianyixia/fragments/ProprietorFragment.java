/*
 * Builds the account page for the current user and wires its buttons. The buttons share an
 * invitation, open the personal center, open the partner web page and open the home-type chooser.
 * initData requests the user profile and fills the header from mUser. initViewObservable toggles
 * the partner section from isExistLive and shows today's profit from profitAmountLive. lazyLoad
 * asks viewModel for partner data once, while the base-class flags mark the view as created and
 * visible.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentProprietorBinding;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.ShareUtils;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel;

import org.apache.commons.lang.StringUtils;

public class ProprietorFragment extends BaseDatadingFragment<FragmentProprietorBinding, MineFragmentViewModel> {


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_proprietor;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's status bar to the dark theme through StatusBarUtil when the
        // fragment is created.
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void initView() {
        binding.inviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed invitation link, title and description through ShareUtils.
                ShareUtils.shareUrlToWx("http://register.example", "邀请注册数联一下", "家装协同平台，让装修不再难");
            }
        });
        binding.centerPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.startActivity("/app/PersonalCenterActivity");
            }
        });
        binding.partnerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The current user's token is appended as a token query parameter, so the web page
                // gets the session from the URL.
                bundle.putString("url", "http://partner.example/home" +"?token="+ Constant.userVO.getToken());
                // The URL bundle is nested under the "bundle" key of the ARouter route.
                ARouter.getInstance().build("/app/WebViewActivity2").withBundle("bundle", bundle).navigation(getActivity());
            }
        });
        binding.changeUserTypeLl.setOnClickListener(v ->skipChooseHomeType());
    }
    public void  skipChooseHomeType(){
        viewModel.startActivity("/app/ChooseHomeTypeActivity");
    }
    @Override
    protected void lazyLoad() {
        // The flags are cleared after the call, so partner data is fetched once per base-class
        // reset.
        if (isViewCreated && isVisible) {
            viewModel.initUserPartnerData();
            isViewCreated = false;
            isVisible = false;
        }
    }

    @Override
    public void initData() {
        // The load is requested before the observer is attached; LiveData still passes its latest
        // value to a newly active observer.
        viewModel.loadUserInfo();
        viewModel.mUser.observe(this, new Observer<UserVO>() {
            @Override
            public void onChanged(UserVO userVO) {
                initUser(userVO);
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.isExistLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isExistLive) {
                if (isExistLive != null) {
                    // Only a value of 1 shows the partner section; 0 or any other value hides it,
                    // and null leaves it as it is.
                    setPartnerGone(isExistLive != 1);
                }
            }
        });
        viewModel.profitAmountLive.observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float profitAmount) {
                if (profitAmount != null) {
                    // Shows two lines, for example a profit of 12.5 reads "今天收益" over "￥12.5".
                    binding.income.setText("今天收益\n￥" + profitAmount);
                }
            }
        });
    }

    /**
     * @param userVO 用户信息
     */
    public void initUser(UserVO userVO) {
        if (userVO == null) {
            return;
        }
        // An empty avatar skips loading and leaves the layout's current image; a failed load shows
        // the default head.
        if (StringUtils.isNotEmpty(userVO.getAvatar())) {
            RequestOptions options = new RequestOptions();
            options.circleCrop();
            options.error(R.drawable.personal_default_head);
            options.placeholder(R.drawable.personal_default_head);
            ImageLoaderUtils.loadImage(getContext(), binding.userSculpture, userVO.getAvatar(), options);
        }
        // The nickname is preferred and the username is used only when the nickname is null or
        // empty.
        if (TextUtils.isEmpty(userVO.getNickname())) {
            binding.userName.setText(userVO.getUsername());
        } else {
            binding.userName.setText(userVO.getNickname());
        }
        // The profession field shows the user's phone number.
        binding.userProfession.setText(userVO.getPhone());
    }

    public void setPartnerGone(boolean isGone) {
        // The title and the section are hidden or shown together.
        binding.resourcePartnerTitle.setVisibility(isGone ? View.GONE : View.VISIBLE);
        binding.resourcePartner.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

}
