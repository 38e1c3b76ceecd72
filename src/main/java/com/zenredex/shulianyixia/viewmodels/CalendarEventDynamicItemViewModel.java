/*
 * Wraps one EventDynamicEntity as a list item under a CalendarFragmentViewModel, and keeps the
 * parent in its own public viewModel field beside the entity.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;

public class CalendarEventDynamicItemViewModel extends ItemViewModel<CalendarFragmentViewModel> {
    public EventDynamicEntity entity;

    CalendarEventDynamicItemViewModel(CalendarFragmentViewModel viewModel, EventDynamicEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    public CalendarFragmentViewModel viewModel;
}
