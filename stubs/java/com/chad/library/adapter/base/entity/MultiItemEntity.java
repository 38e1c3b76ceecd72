// Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not
// served by any registry): a row whose item type picks its layout in a BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
