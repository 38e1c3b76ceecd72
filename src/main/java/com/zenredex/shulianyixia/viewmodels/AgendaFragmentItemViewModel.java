/*
 * Row model for the agenda list; the position argument is accepted but not stored.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;

public class AgendaFragmentItemViewModel extends ItemViewModel<AgendaFragmentViewModel> {
    AgendaFragmentItemViewModel(AgendaFragmentViewModel viewModel, Integer position){
        super(viewModel);
    }
}
