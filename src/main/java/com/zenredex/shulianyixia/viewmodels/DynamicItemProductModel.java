/*
 * Item view model exposing its parent BaseViewModel and one String entity through public fields.
 * The constructor is package-private, so only this package creates it.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;

public class DynamicItemProductModel extends ItemViewModel<BaseViewModel> {

    public BaseViewModel viewModel;

    public String entity;

    DynamicItemProductModel(BaseViewModel viewModel, String entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
