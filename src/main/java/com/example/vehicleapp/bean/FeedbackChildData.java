/*
 * One child row of the feedback list; getItemType always returns FeedbackAdapter.TYPE_LEVEL_CHILD,
 * so a multi-item adapter can tell it apart from other row types.
 */
package com.example.vehicleapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.vehicleapp.adapter.FeedbackAdapter;

/**
 * 反馈列表的子项
 */
public class FeedbackChildData implements MultiItemEntity {

    private String des;

    public String getDes() {
        return des;
    }

    @Override
    public int getItemType() {
        return FeedbackAdapter.TYPE_LEVEL_CHILD;
    }
}
