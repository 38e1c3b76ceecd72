/*
 * Wraps one friend or group request record as a list row model, holding the record in a public
 * entity field and passing the parent OfflineApplyFriendViewModel to the ItemViewModel base.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.OfflineApplyFriendRecordEntity;

public class OfflineApplyRecordItemViewModel extends ItemViewModel<OfflineApplyFriendViewModel> {
    public OfflineApplyFriendRecordEntity entity;


    OfflineApplyRecordItemViewModel(OfflineApplyFriendViewModel viewModel, OfflineApplyFriendRecordEntity entity) {
        super(viewModel);
        this.entity = entity;
    }

}
