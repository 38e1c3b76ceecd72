/*
 * Wraps one MineProjectEntity as a row of ScheduleProjectFragmentViewModel's list, which reads
 * mineProjectEntity for the cover thumbnail and for the project id passed on click.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MineProjectEntity;

public class ScheduleProjectItemViewModel extends ItemViewModel<BaseViewModel> {
    public MineProjectEntity mineProjectEntity;

    ScheduleProjectItemViewModel(ScheduleProjectFragmentViewModel viewModel,
                                 MineProjectEntity mineProjectEntity) {
        super(viewModel);
        this.mineProjectEntity = mineProjectEntity;

    }

}
