/*
 * Holds one ScheduleMineEventEntity as a header item that can be built for a calendar parent or a
 * programme parent.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.ScheduleMineEventEntity;

public class CalendarItemHeadViewModel extends ItemViewModel<BaseViewModel>{
    public CalendarFragmentViewModel viewModel;
    /**
     * Set only by the second constructor. It stays null when the item was built for the calendar,
     * and viewModel stays null in the opposite case.
     */
    public ProgrammeFragmentViewModel viewModels;
    public ScheduleMineEventEntity entity;

    CalendarItemHeadViewModel(CalendarFragmentViewModel viewModel, ScheduleMineEventEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
    CalendarItemHeadViewModel(ProgrammeFragmentViewModel viewModels, ScheduleMineEventEntity entity) {
        super(viewModels);
        this.viewModels = viewModels;
        this.entity = entity;
    }

}
