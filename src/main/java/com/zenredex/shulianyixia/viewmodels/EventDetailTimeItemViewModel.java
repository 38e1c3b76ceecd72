/*
 * Wraps one event note bean as a list item. Its two constructors accept either an
 * EventDetailViewModel or a BuildNewEventModel as parent, pass that parent up and store the bean.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MineEventEntity;

public class EventDetailTimeItemViewModel extends ItemViewModel<BaseViewModel> {

    public MineEventEntity.EventNoteResponseListBean entity;

    EventDetailTimeItemViewModel(EventDetailViewModel viewModel, MineEventEntity.EventNoteResponseListBean entity) {
        super(viewModel);
        this.entity = entity;
    }

    EventDetailTimeItemViewModel(BuildNewEventModel viewModel, MineEventEntity.EventNoteResponseListBean entity) {
        super(viewModel);
        this.entity = entity;
    }
}
