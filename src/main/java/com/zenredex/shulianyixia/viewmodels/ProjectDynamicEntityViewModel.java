/*
 * Wraps one EventDynamicEntity as a list row under either of two parent view models. Each
 * constructor fills only the field for its own parent and leaves the other one null. Code that
 * reads getViewModel or getViewModels must therefore know which parent created the row.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;

public class ProjectDynamicEntityViewModel extends ItemViewModel<BaseViewModel> {
    public DynamicFragmentViewModel viewModel;

    public EventDynamicEntity entity;

    public NewEventDetailViewModel viewModels;

    /**
     * Used for rows shown under DynamicFragmentViewModel; viewModels stays null.
     */
    ProjectDynamicEntityViewModel(DynamicFragmentViewModel viewModel,
                                  EventDynamicEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    /**
     * Used for rows shown under NewEventDetailViewModel; viewModel stays null.
     */
    ProjectDynamicEntityViewModel(NewEventDetailViewModel viewModel,
                                  EventDynamicEntity entity) {
        super(viewModel);
        this.viewModels = viewModel;
        this.entity = entity;
    }

    public DynamicFragmentViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DynamicFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public EventDynamicEntity getEntity() {
        return entity;
    }

    public void setEntity(EventDynamicEntity entity) {
        this.entity = entity;
    }

    public NewEventDetailViewModel getViewModels() {
        return viewModels;
    }

    public void setViewModels(NewEventDetailViewModel viewModels) {
        this.viewModels = viewModels;
    }
}
