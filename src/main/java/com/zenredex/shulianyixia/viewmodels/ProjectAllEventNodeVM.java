/*
 * Item view model that pairs one NodeEntity with the ProjectEventFragmentViewModel that owns it;
 * the parent goes to the base class and is also kept in a public field.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.NodeEntity;

public class ProjectAllEventNodeVM extends ItemViewModel<ProjectEventFragmentViewModel> {
    public ProjectEventFragmentViewModel viewModel;
    public NodeEntity entity;

    ProjectAllEventNodeVM(ProjectEventFragmentViewModel viewModel, NodeEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
