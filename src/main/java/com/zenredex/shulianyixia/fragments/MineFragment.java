/*
 * Fills a profile screen for the signed-in user and wires its entry points. initData asks the view
 * model to load the user and observes mUser, which feeds initUser to draw avatar, name and phone.
 * initViewObservable observes isExistLive to toggle the partner entry through setPartnerGone, and
 * profitAmountLive to print today's income. lazyLoad requests partner data, and the click handlers
 * share an invite link, open the personal center or partner page, or switch the home type.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentMineBinding;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.ShareUtils;
import com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel;

import org.apache.commons.lang.StringUtils;

public class MineFragment extends BaseDatadingFragment<FragmentMineBinding, MineFragmentViewModel> {
	
	@Override
	public void initView() {
		//添加页面监听器
		binding.inviteFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares a fixed invite link, title and description through ShareUtils; nothing
				// here depends on the current user.
				ShareUtils.shareUrlToWx("http://register.app.example","邀请注册数联一下", "家装协同平台，让装修不再难");
			}
		});
		binding.centerPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.startActivity("/app/PersonalCenterActivity");
			}
		});
		
		binding.resourcePartner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The token of the user stored in Constant.userVO goes into the query string, and
				// the target activity gets the address from the "url" key of the bundle passed
				// under "bundle".
				bundle.putString("url", "https://resource.partner.example/home?token=" + Constant.userVO.getToken());
				ARouter.getInstance().build("/app/WebViewActivity2").withBundle("bundle", bundle).navigation(getActivity());
			}
		});
		binding.changeUserTypeLl.setOnClickListener(v -> {
			skipChooseHomeType();
		});
	}

	public void skipChooseHomeType(){
		viewModel.startActivity("/app/ChooseHomeTypeActivity");
	}

	@Override
	protected void lazyLoad() {
		// Loads only when the view exists and is visible, then clears both flags so repeated calls
		// do nothing until both are set true again.
		if (isViewCreated && isVisible){
			viewModel.initUserPartnerData();
			isViewCreated=false;
			isVisible=false;
		}
	}

	@Override
	public void initData() {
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
					// Only a value of exactly 1 shows the partner title and entry; 0 or any other
					// number hides them, and null leaves them as they are.
					setPartnerGone(1 != isExistLive);
				}
			}
		});
		viewModel.profitAmountLive.observe(this, new Observer<Float>() {
			@Override
			public void onChanged(Float money) {
				if (money != null) {
					// The Float is joined by string concatenation, so 12.5 prints as ￥12.5 and 3
					// prints as ￥3.0 on the second line.
					binding.income.setText("今天收益\n￥" + money);
				}
			}
		});
	}
	
	public void initUser(UserVO vo) {
		if (vo == null) {
			return;
		}
		
		// The avatar is loaded only when a URL is present; otherwise the view keeps whatever image
		// it already shows.
		if (StringUtils.isNotEmpty(vo.getAvatar())) {
			ImageLoaderUtils.loadCirlceImage(getContext(), binding.userSculpture, vo.getAvatar());
		}
		// The nickname wins; an empty or null nickname falls back to the username.
		if (TextUtils.isEmpty(vo.getNickname())){
			binding.userName.setText(vo.getUsername());
		}else {
			binding.userName.setText(vo.getNickname());
		}
		binding.userProfession.setText(vo.getPhone());
	}
	
	public void setPartnerGone(boolean isGone) {
		binding.resourcePartnerTitle.setVisibility(isGone ? View.GONE : View.VISIBLE);
		binding.resourcePartner.setVisibility(!isGone ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.fragment_mine;
	}
	
	@Override
	public int initVariableId() {
		return BR.viewModel;
	}
	
}
