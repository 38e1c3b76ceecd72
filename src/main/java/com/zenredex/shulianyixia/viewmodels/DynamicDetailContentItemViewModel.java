/*
 * Wraps one DescribeDynamicContentResponseListBean (nested in EventDynamicEntity) as a list item.
 * Any BaseViewModel can be its parent, and the parent is also kept in its own public viewModel
 * field.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;

public class DynamicDetailContentItemViewModel extends ItemViewModel<BaseViewModel> {
    public EventDynamicEntity.DescribeDynamicContentResponseListBean entity;

    DynamicDetailContentItemViewModel(BaseViewModel viewModel, EventDynamicEntity.DescribeDynamicContentResponseListBean entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    public BaseViewModel viewModel;
}
