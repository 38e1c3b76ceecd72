/*
 * Wraps one MineProjectEntity as a list row. Its parent is typed as BaseViewModel, but the
 * constructor accepts only a ProjectFragmentViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MineProjectEntity;

public class ProjectItemViewModel extends ItemViewModel<BaseViewModel> {

    public MineProjectEntity entity;

    ProjectItemViewModel(ProjectFragmentViewModel viewModel, MineProjectEntity e) {
        super(viewModel);
        entity = e;
    }
}
