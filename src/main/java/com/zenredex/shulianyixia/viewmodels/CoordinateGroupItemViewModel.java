/*
 * Wraps one CoordinateGroupEntity as a list item. The constructor accepts only a
 * ProjectMemberViewModel parent, even though the type parameter is BaseViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.CoordinateGroupEntity;

public class CoordinateGroupItemViewModel extends ItemViewModel<BaseViewModel> {
    public CoordinateGroupEntity entity;

    CoordinateGroupItemViewModel(ProjectMemberViewModel viewModel, CoordinateGroupEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
