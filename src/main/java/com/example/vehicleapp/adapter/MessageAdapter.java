/*
 * Fills each message row with the item's update time, title and content as the bean holds them,
 * with no formatting and no click handling.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.MessageData;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageData.DataBean,BaseViewHolder> {
    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MessageData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData.DataBean item) {
        // Each setText returns the same holder, so the three views of one row are filled in one
        // chain.
        helper.setText(R.id.message_time,item.getUptime())
                .setText(R.id.message_title,item.getTitle())
                .setText(R.id.message_content,item.getContent());
    }
}
