/*
 * Wraps one MemberEntity as a list row, keeping it in the public entity field and passing the
 * ProjectMemberViewModel to ItemViewModel as the parent.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.MemberEntity;

/**
 * 条目视图模型
 */
public class ProjectMemberItemViewModel extends ItemViewModel<BaseViewModel> {

    public MemberEntity entity;

    ProjectMemberItemViewModel(ProjectMemberViewModel projectMemberViewModel, MemberEntity entity) {
        super(projectMemberViewModel);

        this.entity = entity;

    }


}
