/*
 * Drives a scoring screen for a dynamic. getDynamicScoreList loads the score items into
 * observableList. getUserDynamicScoreList marks the items the current user has already scored.
 * postUserDynamicScore sends all ratings in one batch. observableList is the shared state, and
 * each load posts it through totalData. The adapter binds each item to a rating bar that writes
 * user changes into the item's entity, and postUserDynamicScore reads them back from the adapter's
 * data. getUserDynamicScoreList only matches against items already in observableList, so it needs
 * the item list loaded first.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.databinding.ItemDynamicScoreBinding;
import com.zenredex.shulianyixia.entities.DynamicScoreItem;
import com.zenredex.shulianyixia.entities.DynamicScroreUser;
import com.zenredex.shulianyixia.entities.PostDynamicScore;
import com.zenredex.shulianyixia.entities.ResponseData;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DynamicScoreViewModel extends BaseViewModel {
    /**
     * Always posts the same observableList instance after a load or a merge.
     */
    public MutableLiveData<List<DynamicScoreItemViewModel>> totalData = new MutableLiveData<>();
    public List<DynamicScoreItemViewModel> observableList = new ArrayList<>();

    /**
     * totalCount and currentCount both start at 1 in the constructor, and this class does not
     * otherwise set them.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Becomes true once a batch submission succeeds.
     */
    public MutableLiveData<Boolean> postScore = new MutableLiveData<>();
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());

    public DynamicScoreViewModel(Application application) {
        super(application);
        totalCount.setValue(1);
        currentCount.setValue(1);
        mAdapter = new ItemDynamicScoreAdapter();
    }

    public void getDynamicScoreList(){
        RetrofitUtil.getInstance().getDynamicScoreList(new BaseSubscriber<BaseResponse<ResponseList<DynamicScoreItem>>>() {
            @Override
            public void onNext(BaseResponse<ResponseList<DynamicScoreItem>> responseListBaseResponse) {
                super.onNext(responseListBaseResponse);
                if (responseListBaseResponse.data!=null){
                    // Each returned item is wrapped and appended to observableList. When data is
                    // null, nothing is posted.
                    for (DynamicScoreItem entity : responseListBaseResponse.data.getList()){
                        observableList.add(new DynamicScoreItemViewModel(DynamicScoreViewModel.this,entity));
                    }
                    totalData.postValue(observableList);
                }
            }
        });
    }

    /**
     * Merges the user's existing scores into the loaded items by id. For example, a record with
     * scoreItemId 5 and score 4.0 sets item 5's score to 4.0 and marks it as scored. The nested
     * loops cost users × items comparisons.
     */
    public void getUserDynamicScoreList(long dynamicId){
        Map<String,Object> params = new HashMap<>();
        params.put("dynamicId",dynamicId);
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().getUserDynamicScoreList(params, new BaseSubscriber<BaseResponse<ResponseList<DynamicScroreUser>>>() {
            @Override
            public void onNext(BaseResponse<ResponseList<DynamicScroreUser>> responseListBaseResponse) {
                super.onNext(responseListBaseResponse);
                if (responseListBaseResponse.data==null){
                    return;
                }
                List<DynamicScroreUser> data = responseListBaseResponse.data.getList();
                for (DynamicScroreUser user : data){
                    for (DynamicScoreItemViewModel item : observableList){
                        if (item.getEntity().getId() == user.getScoreItemId()){
                            item.getEntity().setScore(user.getScore());
                            item.getEntity().setHaveScore(true);
                            // Any matched score blocks a later submission through
                            // postUserDynamicScore.
                            isHaveUserScore  = true;
                        }
                    }
                }
                totalData.postValue(observableList);
            }
        });
    }

    /**
     * True once the server holds a score from this user, either found by getUserDynamicScoreList
     * or after a successful submit.
     */
    private boolean isHaveUserScore;
    public void postUserDynamicScore(long dynamicId){
        // Refuses resubmission with a toast instead of sending a request.
        if (isHaveUserScore){
            showToast("请勿重复提交评分");
            return;
        }
        Map<String,Object> params = new HashMap<>();
        List<PostDynamicScore> scoreList = new ArrayList<>();
        List<DynamicScoreItemViewModel> datas =  mAdapter.getData();
        for (DynamicScoreItemViewModel item : datas){
            DynamicScoreItem entity = item.getEntity();
            // One unrated item aborts the whole batch, so nothing is sent unless every item is
            // rated. For example, ratings 3, 0 and 5 stop at the second item.
            if (entity.getScore()<=0.0){
                showToast("请先进行评分");
                return;
            }
            scoreList.add(new PostDynamicScore(dynamicId,entity.getId(),entity.getScore(),Constant.userVO.getUserId()));
        }
        // One PostDynamicScore per item carries the dynamicId, item id, score and user id.
        params.put("createDynamicScoreList",scoreList);
        RetrofitUtil.getInstance().batchCreateDynamicScore(params, new BaseSubscriber<BaseResponse<ResponseData<Object>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Object>> responseDataBaseResponse) {
                super.onNext(responseDataBaseResponse);
                // Set only on success, so a failed request can be retried.
                isHaveUserScore = true;
                postScore.postValue(true);
            }
        });
    }

    public class ItemDynamicScoreAdapter extends BaseQuickAdapter<DynamicScoreItemViewModel, BaseViewHolder>{

        ItemDynamicScoreAdapter() {
            super(R.layout.item_dynamic_score);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicScoreItemViewModel item) {
            // Binds the row through data binding first, then wires the name and rating bar by
            // hand.
            ItemDynamicScoreBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            if (item != null) {
                if (item.getEntity()!=null){
                    DynamicScoreItem entity = item.getEntity();
                    binding.itemDynamicScoreName.setText(entity.getItemName());
                    // The old listener is removed before setRating. Otherwise, on a recycled view,
                    // setting the rating would fire the previous row's listener and write into
                    // another item's entity.
                    binding.itemDynamicScoreRattingBar.setOnRatingBarChangeListener(null);
                    // Items that already have a score are shown read-only.
                    binding.itemDynamicScoreRattingBar.setIsIndicator(entity.isHaveScore());
                    binding.itemDynamicScoreRattingBar.setRating(entity.getScore());
                    binding.itemDynamicScoreRattingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            // Every later change is stored in the entity, which is where
                            // postUserDynamicScore reads the score.
                            entity.setScore(rating);
                        }
                    });
                }
            }
        }
    }
}
