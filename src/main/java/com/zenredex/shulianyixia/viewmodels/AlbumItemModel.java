/*
 * Row model used by AblumFragmentViewModel for one date group. Its representative AlbumEntity
 * carries that group's photos in its album list.
 */
package com.zenredex.shulianyixia.viewmodels;

import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.entities.AlbumEntity;

public class AlbumItemModel extends ItemViewModel<AblumFragmentViewModel> {

    public AblumFragmentViewModel viewModel;
    public AlbumEntity entity;

    AlbumItemModel(AblumFragmentViewModel viewModel, AlbumEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
