/*
 * Shows one row per WeiZhangZong.DataBean with its car number, count, money and score. Taps on the
 * delete, start_search and updateCar views go to the adapter's child-click listener, which tells
 * them apart by view id.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.WeiZhangZong;

import java.util.List;

public class WeizhangChaxunAdapter extends BaseQuickAdapter<WeiZhangZong.DataBean,BaseViewHolder>{

    public WeizhangChaxunAdapter(@LayoutRes int layoutResId, @Nullable List<WeiZhangZong.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiZhangZong.DataBean item) {

        // Each value is joined with "" to make text, so a null car number is shown as "null".
        helper.setText(R.id.weizhang_chepai, "" + item.getCarNum())
                .setText(R.id.weizhangshu, "" + item.getNumber())
                .setText(R.id.fakuan, "" + item.getMoney())
                .setText(R.id.koufen, "" + item.getScore());

        helper.addOnClickListener(R.id.delete).addOnClickListener(R.id.start_search).addOnClickListener(R.id.updateCar);
    }
}
