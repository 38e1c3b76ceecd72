/*
 * A list row that pairs one ProjectEventEntity with the ProjectEventFragmentViewModel that owns
 * it, so the row's bindings can reach both.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;

public class ProjectEventItemModel extends ItemViewModel<ProjectEventFragmentViewModel> {
    public ProjectEventFragmentViewModel viewModel;
    public ProjectEventEntity entity;

    public ProjectEventItemModel(ProjectEventFragmentViewModel viewModel,ProjectEventEntity entity) {
        super(viewModel);
        this.viewModel=viewModel;
        this.entity = entity;
    }
}
