/*
 * An item view model whose constructor only passes its parent message view model to the
 * ItemViewModel base.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;

public class MessageInnerFragmentItemViewModel extends ItemViewModel<BaseViewModel> {


    MessageInnerFragmentItemViewModel(MessageInnerFragmentViewModel viewModel, Integer messageEntity) {
        super(viewModel);
    }
}
