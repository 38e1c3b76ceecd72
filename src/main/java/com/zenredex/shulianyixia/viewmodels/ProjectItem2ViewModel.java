/*
 * Wraps one MineProjectEntity as a list row tied to MyProjectListViewModel. Its package-private
 * constructor limits creation to this package.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MineProjectEntity;

public class ProjectItem2ViewModel extends ItemViewModel<MyProjectListViewModel> {

    public MineProjectEntity entity;

    ProjectItem2ViewModel(MyProjectListViewModel viewModel, MineProjectEntity e) {
        super(viewModel);
        entity = e;
    }
}
