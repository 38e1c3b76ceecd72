/*
 * Row model pairing the album view model with an ImageTimeVO entity, both kept in public fields
 * for direct access.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.ImageTimeVO;

public class AblumItemModel extends ItemViewModel<AblumFragmentViewModel> {

    public AblumFragmentViewModel viewModel;
    public ImageTimeVO entity;

    AblumItemModel(AblumFragmentViewModel viewModel, ImageTimeVO entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
