/*
 * Wraps one DateEntity span as a grid cell of ScheduleBuildTimeViewModel; the adapters show
 * entity's start and end as HH:mm, and a tap publishes the whole item.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.DateEntity;

public class ScheduleTimeItemViewModel extends ItemViewModel<BaseViewModel> {
    public DateEntity entity;

    public ScheduleTimeItemViewModel(ScheduleBuildTimeViewModel viewModel,
                                     DateEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
