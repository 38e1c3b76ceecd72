/*
 * Wraps one ChatGroupMemeberEntity as a list item whose parent is a ChatGroupMemberViewModel, and
 * exposes the entity as a public field.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.ChatGroupMemeberEntity;

public class ChatGroupMemberItemViewModel extends ItemViewModel<ChatGroupMemberViewModel> {
    public ChatGroupMemeberEntity entity;

    ChatGroupMemberItemViewModel(ChatGroupMemberViewModel viewModel, ChatGroupMemeberEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
