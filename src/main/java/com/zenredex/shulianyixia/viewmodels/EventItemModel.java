/*
 * Wraps one ProjectEventEntity as an event list row and keeps a typed reference to the owning
 * EventFragmentViewModel alongside the one given to ItemViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;

public class EventItemModel extends ItemViewModel<EventFragmentViewModel> {

    public EventFragmentViewModel viewModel;
    public ProjectEventEntity entity;

    EventItemModel(EventFragmentViewModel viewModel, ProjectEventEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
