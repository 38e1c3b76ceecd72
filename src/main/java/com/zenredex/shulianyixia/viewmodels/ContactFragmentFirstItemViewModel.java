/*
 * List item under a ContactFragmentViewModel that holds no fields. Only the parent is passed to
 * ItemViewModel.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;

public class ContactFragmentFirstItemViewModel extends ItemViewModel<ContactFragmentViewModel> {

    ContactFragmentFirstItemViewModel(ContactFragmentViewModel viewModel, Integer position) {
        super(viewModel);

    }
}
