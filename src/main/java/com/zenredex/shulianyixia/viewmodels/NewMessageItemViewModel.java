/*
 * Wraps one row for NewMessageViewModel; the index argument is accepted but not kept.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;

public class NewMessageItemViewModel extends ItemViewModel<NewMessageViewModel> {
    NewMessageItemViewModel(NewMessageViewModel viewModel, Integer index) {
        super(viewModel);
    }
}
