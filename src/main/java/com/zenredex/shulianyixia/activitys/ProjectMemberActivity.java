/*
 * Lists the members of one project and, for owners or administrators, offers a phone-number search
 * that opens the add-member screen. initParam reads projectId and type from the "bundle" extra;
 * initData then loads the member list and the project detail as two separate requests.
 * Pull-to-refresh reloads only the list, while the detail observer decides whether the search box
 * is shown at all.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberBinding;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ProjectMemberActivity extends BaseDatadingActivity<ActivityProjectMemberBinding, ProjectMemberViewModel> {

    private long projectId;
    private String type;
    private Bundle bundle;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("projectId");
            type = bundle.getString("type");
        }
    }

    @Override
    public void initData() {
        // The list is filtered by type; the detail request is needed only to learn the current
        // user's role.
        viewModel.loadData(projectId, type);
        viewModel.getProjectDetail(projectId);
    }

    @Override
    public void initViewObservable() {
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadData(projectId, type);
                // finishRefresh runs right after loadData is issued, so the spinner stops without
                // waiting for the new list.
                binding.smartRefresh.finishRefresh();
            }
        });

        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the default
                // editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(binding.searchEditText.getText().toString())) {
                        viewModel.showToast("请输入手机号码搜索");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", binding.searchEditText.getText().toString());
                        bundle.putLong("projectId",projectId);
                        // Opens the route with the typed phone and the project id; an empty field
                        // never gets here because of the check above.
                        viewModel.startActivity("/app/AddMemberDetailActivity",bundle);
                    }
                }
                return false;
            }
        });

        viewModel.projectDetailEntityMutableLiveData.observe(this, projectDetailEntity -> {
            if (projectDetailEntity != null) {
                // Uses the same owner/administrators rule as the project detail screen; any other
                // member type hides the search box.
                setSearchEditVisiblity(projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner") || projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators"));
            }
        });
    }

    public void setSearchEditVisiblity(boolean visible) {
        binding.searchEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
