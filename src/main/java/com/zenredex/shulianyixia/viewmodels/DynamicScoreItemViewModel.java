/*
 * Wraps one DynamicScoreItem as a row for DynamicScoreViewModel. The parent updates the wrapped
 * entity's score and scored flag, and the adapter binds the entity to a rating bar.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.DynamicScoreItem;

public class DynamicScoreItemViewModel extends ItemViewModel<BaseViewModel> {

    private DynamicScoreItem entity;

    DynamicScoreItemViewModel(DynamicScoreViewModel viewModel, DynamicScoreItem entity) {
         super(viewModel);
        this.entity = entity;
    }

    public DynamicScoreItem getEntity() {
        return entity;
    }

    public void setEntity(DynamicScoreItem entity) {
        this.entity = entity;
    }
}
