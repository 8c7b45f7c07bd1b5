/*
 * Turns purchase-record beans into rows of status, payment method, days bought, amount and order
 * time. The record's two integer codes are first mapped to fixed label strings.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.BuyRecordData;
import com.example.vehicleapp.utils.DateUtils;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<BuyRecordData.DataBean,BaseViewHolder> {

    public RecordAdapter(@LayoutRes int layoutResId, @Nullable List<BuyRecordData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordData.DataBean item) {

        String state="";
        // An orderdirection of 1 or 0 picks a label. Any other value leaves state empty, and the
        // status view then shows nothing.
        if (item.getOrderdirection()==1){
            state="已完成";
        }
        if (item.getOrderdirection()==0){
            state="未完成";
        }
        String type="";
        // ordertype maps 1 and 0 to the two payment labels in the same way, and any other code
        // leaves type empty.
        if (item.getOrdertype()==1){
            type="支付方式：支付宝";
        }

        if (item.getOrdertype()==0){
            type="支付方式：微信";
        }
        // Days and money get unit suffixes. The order time is formatted by DateUtils.longToString
        // with the pattern yyyy-MM-dd HH:mm:ss.
        helper.setText(R.id.record_item_state,state)
                .setText(R.id.record_item_type,type)
                .setText(R.id.record_item_day,"充值天数："+item.getOrderdays()+"天")
                .setText(R.id.record_item_money,item.getOrdermoney()+"元")
                .setText(R.id.record_item_date, DateUtils.longToString(item.getOrdertime(),"yyyy-MM-dd HH:mm:ss"));
    }
}
