/*
 * Row view model that keeps only its parent ProjectMemberViewModel; the Integer argument is not
 * stored.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;

/**
 * 条目视图模型2
 */
public class ProjectMemberItem2ViewModel extends ItemViewModel<BaseViewModel> {

    ProjectMemberItem2ViewModel(ProjectMemberViewModel viewModel, Integer entity) {
        super(viewModel);
    }



}
