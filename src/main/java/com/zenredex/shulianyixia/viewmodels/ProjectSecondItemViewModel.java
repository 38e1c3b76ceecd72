/*
 * Row view model tied to a ScheduleBuildProjectSecondViewModel; its constructor only hands that
 * parent view model to ItemViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;

public class ProjectSecondItemViewModel extends ItemViewModel<BaseViewModel> {


    ProjectSecondItemViewModel(ScheduleBuildProjectSecondViewModel viewModel, Integer index) {
        super(viewModel);





    }
}
