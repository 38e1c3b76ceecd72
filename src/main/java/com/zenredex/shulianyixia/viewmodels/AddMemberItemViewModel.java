/*
 * Row model for the add-member list, holding one looked-up user. The adapter reads it for the
 * avatar, name and phone, and inviteUser reads it for the user's id.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MemberEntity;

public class AddMemberItemViewModel extends ItemViewModel<AddMemberViewModel> {


    private MemberEntity.UserBean entity;

    AddMemberItemViewModel(AddMemberViewModel viewModel, MemberEntity.UserBean entity) {
        super(viewModel);
        this.entity=entity;
    }

    public MemberEntity.UserBean getEntity() {
        return entity;
    }

    public void setEntity(MemberEntity.UserBean entity) {
        this.entity = entity;
    }
}
