/*
 * Scoring page for one dynamic. It loads the list of score items, and the first time that list
 * arrives it loads the user's existing scores for the dynamic id taken from the intent. Tapping
 * the title bar's right "提交" text posts the scores. A true postScore result hands RESULT_SCORE
 * back to the caller and closes the page.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityDynamicScoreBinding;
import com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel;
import com.zenredex.shulianyixia.viewmodels.DynamicScoreViewModel;

import java.util.List;

/**
 * 打分页面
 */
public class DynamicScoreActivity extends BaseDatadingActivity<ActivityDynamicScoreBinding, DynamicScoreViewModel> {
    /**
     * Makes sure the user-score request is sent only once per activity instance, even if totalData
     * changes again later.
     */
    private boolean loadUserScore;
    /**
     * Result code passed to setResult after a successful submit, seen by a caller that started
     * this page with startActivityForResult.
     */
    public static final int RESULT_SCORE=12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stays 0 when the intent carries no "bundle" extra.
     */
    private long dynamicId;
    @Override
    public void initParam() {
        super.initParam();
        if (getIntent().getBundleExtra("bundle")!=null){
            dynamicId=getIntent().getBundleExtra("bundle").getLong("dynamicId");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The request is sent before observe() is called. LiveData hands its latest value to a new
        // observer, so a reply that comes back first is not lost.
        viewModel.getDynamicScoreList();
        viewModel.totalData.observe(this, new Observer<List<DynamicScoreItemViewModel>>() {
            @Override
            public void onChanged(List<DynamicScoreItemViewModel> dynamicScoreItemViewModels) {
                // Only the first delivery of the score-item list starts the user-score load for
                // dynamicId.
                if (!loadUserScore){
                    loadUserScore=true;
                    viewModel.getUserDynamicScoreList(dynamicId);
                }
            }
        });
        viewModel.postScore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // postScore holds a Boolean that may be null; only true closes the page, while
                // null or false keeps it open.
                if (aBoolean != null && aBoolean) {
                    setResult(RESULT_SCORE);
                    finish();
                }
            }
        });

    }

    @Override
    public void initViewObservable() {
        binding.activityDynamicScoreTitle.setTitleRightVisable(View.VISIBLE);
        binding.activityDynamicScoreTitle.setTitleRight("提交");
        binding.activityDynamicScoreTitle.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightTitleClick() {
                // Submits the scores for the dynamicId read in initParam.
                viewModel.postUserDynamicScore(dynamicId);
            }

            @Override
            public void rightDrawableClick() {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_dynamic_score;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
