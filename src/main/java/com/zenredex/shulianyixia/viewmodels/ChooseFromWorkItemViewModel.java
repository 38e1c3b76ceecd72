/*
 * Wraps one FormWorkEntity as a list item. The constructor accepts only a
 * ScheduleBuildProjectSecondViewModel parent, even though the type parameter is BaseViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.FormWorkEntity;

public class ChooseFromWorkItemViewModel extends ItemViewModel<BaseViewModel> {
    public FormWorkEntity entity;

    ChooseFromWorkItemViewModel(ScheduleBuildProjectSecondViewModel viewModel, FormWorkEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
