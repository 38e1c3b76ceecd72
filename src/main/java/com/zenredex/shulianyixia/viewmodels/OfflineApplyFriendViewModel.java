/*
 * Loads pages of friend and group join requests for the current account and shows them in a list
 * whose rows let the user agree or reject. loadData sends accountId, pageNum and a page size of
 * 15, turns the reply's "list" array into entities with Gson, wraps each in an item view model and
 * appends it to observableList, which is cleared only for page 1. That same list object is posted
 * to totalData, together with the page counters. The inner adapter draws each row from the
 * entity's type and status; a successful agree or reject rewrites the type to its handled code and
 * redraws every row.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemOfflneapplyrecordBinding;
import com.zenredex.shulianyixia.entities.OfflineApplyFriendRecordEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OfflineApplyFriendViewModel extends BaseViewModel {
    /**
     * Number of pages reported by the server; set to 1 in the constructor and replaced by the
     * reply's "pages" value after each load that returns data.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * Page number of the last load that returned data; starts at 1.
     */
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Only seeds both counters in the constructor; loadData takes its page from its argument and
     * does not change this field.
     */
    public int page = 1;
    /**
     * Carries the observableList object itself, so observers receive the rows of every page loaded
     * since the last page-1 call, not just the newest page.
     */
    public MutableLiveData<ArrayList<OfflineApplyRecordItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Accumulating row models; cleared only when loadData is called with page 1, otherwise each
     * page is appended.
     */
    public ArrayList<OfflineApplyRecordItemViewModel> observableList;
    public BindingCommand<Integer> onItemClickCommand;
    /**
     * Built once in the constructor; loadData fills observableList and totalData but does not hand
     * rows to this adapter.
     */
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;

    public OfflineApplyFriendViewModel(Application application) {
        super(application);
        observableList = new ArrayList<>();
        onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {

            @Override
            public void call(Integer integer) {

            }
        });
        // Both counters start at 1, the value of page, before any reply arrives.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * Non-static inner class so convert can reach the enclosing view model's getApplication() for
     * image loading; each row inflates item_offlneapplyrecord.
     */
    public class QuickAdapter extends BaseQuickAdapter<OfflineApplyRecordItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_offlneapplyrecord);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineApplyRecordItemViewModel item) {

            // bind returns the row's data binding; requireNonNull throws at once if the row view
            // has none, and executePendingBindings applies the item now instead of on the next
            // frame, before the direct view updates below.
            ItemOfflneapplyrecordBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            // With a null entity only the data binding runs; the text, avatar, reset and listener
            // setup below is all skipped.
            if (item.entity != null) {
                // String concatenation turns a null nickname into the text "null" rather than
                // throwing.
                helper.setText(R.id.nickname, "" + item.entity.getNickname());
                RequestOptions options = new RequestOptions();
                // circleCrop makes Glide draw the avatar as a circle; the image is loaded with the
                // application context.
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), item.entity.getAvatar(), options);
                // Row views are recycled, so visibility, button texts and click listeners are reset
                // to the pending state first. Otherwise a reused row would keep the hidden reject
                // button, the "已同意" text of a handled item, or another item's listeners.
                helper.setOnClickListener(R.id.agree, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.reject, (View.OnClickListener) null);
                helper.setVisible(R.id.reject, true);
                helper.setText(R.id.agree, "同意");
                helper.setText(R.id.reject, "拒绝");
                if (item.entity.getType() == 21) {//1-21加为好友的请求；2-22加入群的请求;3-23加为好友被同意；4-24加入群被同意；5-25加为好友被拒绝；6-26加入群被拒绝
                    helper.setText(R.id.telephone, "请求加为好友");
                    // Agree sends the record id and the current account id. On success it posts
                    // "refreshFriend" on the bus, changes the type from 21 to 23 and redraws all
                    // rows, so convert then takes the type-23 branch: agree reads "已同意" and reject
                    // is hidden.
                    helper.setOnClickListener(R.id.agree, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> requestMap = new HashMap<>();
                            requestMap.put("id", item.entity.getId());
                            requestMap.put("accountId", Constant.userVO.getAccountId());
                            RetrofitUtil.getInstance().agreeApply(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    // Only this friend-agree path posts a bus event; the reject
                                    // and group paths just update the row.
                                    RxBusUtil.getDefault().post("refreshFriend");
                                    item.entity.setType(23);
                                    QuickAdapter.this.notifyDataSetChanged();
                                }

                                // On failure the type stays 21, so both buttons keep their
                                // listeners and can be tapped again.
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });
                    // Reject sends the same id and account id; success changes type 21 to 25, so
                    // the redraw shows "已拒绝" with reject hidden.
                    helper.setOnClickListener(R.id.reject, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> requestMap = new HashMap<>();
                            requestMap.put("id", item.entity.getId());
                            requestMap.put("accountId", Constant.userVO.getAccountId());
                            RetrofitUtil.getInstance().rejectApply(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    item.entity.setType(25);
                                    QuickAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });
                } else if (item.entity.getType() == 22) { // 加入群的请求
                    // A null group name shows as the text "null" after the prefix.
                    helper.setText(R.id.telephone, "请求加入" + item.entity.getGroupName());
                    // Group agree: success moves type 22 to 24, shown as "已同意" with reject hidden.
                    helper.setOnClickListener(R.id.agree, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> requestMap = new HashMap<>();
                            requestMap.put("id", item.entity.getId());
                            requestMap.put("accountId", Constant.userVO.getAccountId());
                            RetrofitUtil.getInstance().agreeGroupApply(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    item.entity.setType(24);
                                    QuickAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });
                    // Group reject: success moves type 22 to 26, shown as "已拒绝" with reject
                    // hidden.
                    helper.setOnClickListener(R.id.reject, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> requestMap = new HashMap<>();
                            requestMap.put("id", item.entity.getId());
                            requestMap.put("accountId", Constant.userVO.getAccountId());
                            RetrofitUtil.getInstance().rejectGroupApply(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    item.entity.setType(26);
                                    QuickAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });
                } else if (item.entity.getType() == 23) {//加为好友被同意
                    // Handled types set no listeners; since both were cleared above, tapping
                    // either button on these rows does nothing.
                    helper.setText(R.id.telephone, "请求加为好友");
                    helper.setText(R.id.agree, "已同意");
                    helper.setVisible(R.id.reject, false);
                } else if (item.entity.getType() == 24) {//加入群被同意
                    helper.setText(R.id.telephone, "请求加入" + item.entity.getGroupName());
                    helper.setText(R.id.agree, "已同意");
                    helper.setVisible(R.id.reject, false);
                } else if (item.entity.getType() == 25) {//加为好友被拒绝
                    helper.setText(R.id.telephone, "请求加为好友");
                    helper.setText(R.id.agree, "已拒绝");
                    helper.setVisible(R.id.reject, false);
                } else if (item.entity.getType() == 26) {//加入群被拒绝
                    helper.setText(R.id.telephone, "请求加入" + item.entity.getGroupName());
                    helper.setText(R.id.agree, "已拒绝");
                    helper.setVisible(R.id.reject, false);
                }
                // 0待处理；1同意；2拒绝
                if (item.entity.getStatus() == 1) {//同意
                    helper.setText(R.id.agree, "已同意");
                    helper.setVisible(R.id.reject, false);
                } else if (item.entity.getStatus() == 2) {//拒绝
                    helper.setText(R.id.agree, "已拒绝");
                    helper.setVisible(R.id.reject, false);
                }

            }
        }
    }

    /**
     * page is 1-based; page 1 starts a fresh list and any other value appends to what earlier
     * calls loaded. The caller chooses the page number, since nothing here tracks which page comes
     * next.
     */
    public void loadData(final int page) {
        if (page == 1) {
            // Cleared before the request is sent, not when the reply arrives; because totalData
            // holds this same list, its current value is emptied too.
            observableList.clear();
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("accountId", Constant.userVO.getAccountId());
        requestMap.put("pageNum", page);
        // Fixed at 15 rows per page, so page 2 covers rows 16 to 30.
        requestMap.put("pageSize", 15);
        RetrofitUtil.getInstance().describeFriendApplyMsgByPage(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A null response or null data posts nothing, leaving counters and list unchanged.
                if (jsonObjectBaseResponse != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject != null) {
                        // postValue hands the value to the main thread, so it works from whichever
                        // thread delivers the reply.
                        currentCount.postValue(page);
                        // fastjson's getIntValue gives 0 when "pages" is missing.
                        totalCount.postValue(jsonObject.getIntValue("pages"));
                        // Without a "list" key the counters still update but totalData is not
                        // posted.
                        if (jsonObject.containsKey("list")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            // The fastjson array is written back to a JSON string and parsed by
                            // Gson; the TypeToken keeps the element type so Gson builds
                            // OfflineApplyFriendRecordEntity objects.
                            String result = jsonArray.toJSONString();
                            Gson gson = new Gson();
                            List<OfflineApplyFriendRecordEntity> list = gson.fromJson(result, new TypeToken<List<OfflineApplyFriendRecordEntity>>() {
                            }.getType());
                            // Rows are appended in reply order; after page 1 and page 2 of 15 rows
                            // each the list holds 30 items.
                            for (int i = 0; i < list.size(); i++) {
                                OfflineApplyRecordItemViewModel itemViewModel = new OfflineApplyRecordItemViewModel(OfflineApplyFriendViewModel.this, list.get(i));
                                observableList.add(itemViewModel);
                            }
                            // Posts the list object itself, not a copy, so observers see later
                            // appends and clears made to it.
                            totalData.postValue(observableList);
                        }


                    }
                }


            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
