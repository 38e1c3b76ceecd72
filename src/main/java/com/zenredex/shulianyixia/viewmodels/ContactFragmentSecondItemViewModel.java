/*
 * List item under a ContactFragmentViewModel that holds no fields. Only the parent is passed to
 * ItemViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;

public class ContactFragmentSecondItemViewModel extends ItemViewModel<ContactFragmentViewModel> {

    ContactFragmentSecondItemViewModel(ContactFragmentViewModel viewModel, Integer position) {
        super(viewModel);
    }
}
