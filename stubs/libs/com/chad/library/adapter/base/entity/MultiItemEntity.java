// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base): an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
