// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base): rows whose layout depends on
// the item's type. The app's only subclass (FeedbackAdapter) is never created, so the type-to-layout map
// is not kept.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
    }
}
