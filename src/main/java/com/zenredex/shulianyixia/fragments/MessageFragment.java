/*
 * Shows the message screen: the first time the view is both created and visible, it builds a
 * one-tab pager holding a MessageNearlyFragment, then watches the view model's addFriend flag to
 * open a friend-search dialog. In the dialog, search looks up an account through Retrofit and
 * fills the result row from the returned JSON. Confirm then sends a friend request using the id
 * found by that search. The search callback and the confirm click share the found values through
 * one-element arrays captured by both lambdas.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ScheduleFragmentAdapter;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentMessageBinding;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.MessageFragmentViewModel;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class MessageFragment extends BaseDatadingFragment<FragmentMessageBinding, MessageFragmentViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private FragmentManager manager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public ScheduleFragmentAdapter adapter;

    /**
     * Stays false unless the arguments carry "isHouseOwner" as true; when true, initView adds top
     * padding to the header.
     */
    private boolean isHeadPadding = false;

    @Override
    public void initParam() {
        super.initParam();
        // Arguments are null when the fragment is created without a bundle, in which case the flag
        // keeps its default false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHeadPadding = bundle.getBoolean("isHouseOwner");
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (isHeadPadding) {
            // Only the top edge changes: 25 dp converted to pixels for this context, with the
            // other sides zero.
            binding.headLl.setPadding(0, DensityUtil.convertDIP2PX(getContext(), 25), 0, 0);
        }

    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, and both are cleared at the end. Setup therefore runs once
        // until they are set again; a second pass would append another tab, title and observer to
        // the same lists.
        if (isViewCreated && isVisible) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            MessageNearlyFragment fragment1 = new MessageNearlyFragment();
            mFragments.add(fragment1);
            titles.add("对话");
            // The child manager makes the pager's fragments nested in this fragment rather than in
            // the activity.
            manager = getChildFragmentManager();
            // mFragments and titles are parallel lists, so index 0 pairs MessageNearlyFragment
            // with its tab title.
            adapter = new ScheduleFragmentAdapter(manager, mFragments, titles);
            binding.myViewPager.setAdapter(adapter);
            //将TabLayout与ViewPager关联起来
            binding.tabLayout.setupWithViewPager(binding.myViewPager);
            // Tied to this fragment's lifecycle; only a true value opens the dialog, and false is
            // ignored.
            viewModel.addFriend.observe(this, aBoolean -> {
                if (aBoolean) {
                    applyFriendDialog();
                }
            });
            viewModel.initData();
            isViewCreated = false;
            isVisible = false;
            LogUtil.Log("加载", "消息");
        }
    }

    private void applyFriendDialog() {
        // One-element arrays let the lambdas and the anonymous observer below write values that
        // outlive each callback. The id starts at 0 until a search result contains "id".
        final String[] nickname = {""};
        final String[] telephone = {""};
        final String[] avatar = {""};
        final long[] id = new long[1];
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_material_searchfriend, null);
        // Passing false to customView does not wrap the layout in a scroll view; cancelable lets
        // back or an outside touch close it.
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(dialogView, false)
                .cancelable(true)
                .build();
        materialDialog.show();
        EditText searchEditText = dialogView.findViewById(R.id.searchEditText);
        RelativeLayout searchResultLayout = dialogView.findViewById(R.id.searchResultLayout);
        // The keyboard is hidden with the clicked view's window token before the dialog closes.
        dialogView.findViewById(R.id.cancel_Button).setOnClickListener(view -> {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            materialDialog.dismiss();
        });
        dialogView.findViewById(R.id.search).setOnClickListener(view -> {
            // Blank input shows a toast instead of sending a request.
            if (StringUtils.isNotEmpty(searchEditText.getText().toString())) {
                Map<String, Object> map = new HashMap<>();
                map.put("account", searchEditText.getText().toString());
                RetrofitUtil.getInstance().getUserByAccount(map, new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                // The raw body is read once as a string here, then parsed with
                                // fastjson.
                                String str = response.body().string();
                                if (StringUtils.isNotEmpty(str)) {
                                    // Each key is optional and updates only its own view. A
                                    // missing key leaves the value and view from any earlier
                                    // search in place. The result row is shown for any non-empty
                                    // body, even one with none of these keys.
                                    JSONObject jsonObject = JSONObject.parseObject(str);
                                    if (jsonObject.containsKey("nickname")) {
                                        nickname[0] = jsonObject.getString("nickname");
                                        TextView nicknameV = dialogView.findViewById(R.id.nickname);
                                        nicknameV.setText(nickname[0]);
                                    }
                                    if (jsonObject.containsKey("phone")) {
                                        telephone[0] = jsonObject.getString("phone");
                                        TextView telephoneV = dialogView.findViewById(R.id.telephone);
                                        // The phone is wrapped in parentheses, so "123" is shown
                                        // as "(123)".
                                        telephoneV.setText("(" + telephone[0] + ")");
                                    }
                                    if (jsonObject.containsKey("avatar")) {
                                        avatar[0] = jsonObject.getString("avatar");
                                        ImageView avatarV = dialogView.findViewById(R.id.left_iv);
                                        RequestOptions options = new RequestOptions();
                                        // Requests a circular crop of the avatar before it is
                                        // loaded into the left image view.
                                        options.circleCrop();
                                        ImageLoaderUtils.loadImage(getContext(), avatarV, avatar[0], options);
                                    }
                                    if (jsonObject.containsKey("id")) {
                                        // The only place id is set. A confirm made before a result
                                        // with "id" arrives sends 0 as the receiver.
                                        id[0] = jsonObject.getLong("id");
                                    }
                                    searchResultLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            } else {
                viewModel.showToast("用户名或手机号不能为空");
            }
        });
        dialogView.findViewById(R.id.confirmButton).setOnClickListener(view -> {
            // The request carries the found id as receiver, the signed-in user's accountId from
            // Constant.userVO, and the fixed platform "android".
            Map<String, Object> map = new HashMap<>();
            map.put("receiver", id[0]);
            map.put("accountId", Constant.userVO.getAccountId());
            map.put("platform", "android");
            RetrofitUtil.getInstance().applyFriendByAccount(map, new BaseSubscriber<BaseResponse<JSONObject>>() {

                @Override
                public void onError(Throwable e) {
                    // Error handling is left entirely to BaseSubscriber.
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    // The success toast arrives asynchronously, after the dialog has already been
                    // dismissed below.
                    viewModel.showToast("发送好友邀请成功");
                }

                @Override
                public void onComplete() {

                }
            });

            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Dismissal does not wait for the request, so the dialog closes whether or not the
            // invitation succeeds.
            materialDialog.dismiss();
        });

    }


}
