/*
 * Fills rows from DaijiaoRecordData beans: three amounts, each followed by a unit label, then the
 * penalty number, the pay status text and the order time. The status text is then tinted according
 * to which of three status strings it equals.
 */
package com.example.vehicleapp.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.DaijiaoRecordData;

import java.util.List;

public class RecordFaDanAdapter extends BaseQuickAdapter<DaijiaoRecordData.DataBean,BaseViewHolder> {


    public RecordFaDanAdapter(@LayoutRes int layoutResId, @Nullable List<DaijiaoRecordData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaijiaoRecordData.DataBean item) {

        // The numbers and the order time are joined with "" to make text, so the order time is
        // shown raw, without date formatting.
        helper.setText(R.id.record_item_fuwu,item.getServeMoney()+"元")
                .setText(R.id.record_item_jiaofei,item.getSfMoney()+"元")
                .setText(R.id.record_item_chufa,item.getPenaltyMoney()+"元")
                .setText(R.id.record_item_bianhao,item.getPenaltyNumber()+"")
                .setText(R.id.record_item_state,item.getPayDirection())
                .setText(R.id.record_item_date,item.getOrderTime()+"");

        TextView tv=helper.getView(R.id.record_item_state);

        // Each of the three fixed status strings picks its own colour. Any other status leaves the
        // colour as the layout or an earlier bind set it.
        if (item.getPayDirection().equals("缴费中")){
            tv.setTextColor(Color.parseColor("#5AC8F2"));
        }

        if (item.getPayDirection().equals("已缴费")){
            tv.setTextColor(Color.parseColor("#51b23c"));
        }

        if (item.getPayDirection().equals("未缴费")){
            tv.setTextColor(Color.parseColor("#EC962A"));
        }

    }
}
