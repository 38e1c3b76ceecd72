/*
 * Wraps one MemberEntity as a selectable row owned by a ProjectMemberChooseViewModel. The
 * selection flag starts false and is exposed both as a public field and through the getter and
 * setter, which all share the same state.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MemberEntity;

public class ProjectMemberChooseItemViewModel extends ItemViewModel<BaseViewModel> {

    public MemberEntity entity;

    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    ProjectMemberChooseItemViewModel(ProjectMemberChooseViewModel viewModel, MemberEntity e) {
        super(viewModel);
        entity = e;
    }
}
