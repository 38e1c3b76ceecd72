/*
 * Wraps one MyGroupChatEntity as a list item whose parent is a MyGroupChatViewModel, and exposes
 * the entity as a public field.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MyGroupChatEntity;

public class ChatGroupItemViewModel extends ItemViewModel<MyGroupChatViewModel> {
    public MyGroupChatEntity entity;

    ChatGroupItemViewModel(MyGroupChatViewModel viewModel, MyGroupChatEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
