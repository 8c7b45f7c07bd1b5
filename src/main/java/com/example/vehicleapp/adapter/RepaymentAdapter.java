/*
 * Shows each repayment record's total amount and a due-date line. Taps on the repaymen_item_part
 * and repaymen_item_all views go to the adapter's child-click listener, where the caller tells
 * them apart by view id.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.RepaymentData;
import com.example.vehicleapp.utils.DateUtils;

import java.util.List;

public class RepaymentAdapter extends BaseQuickAdapter<RepaymentData.DataBean,BaseViewHolder> {

    public RepaymentAdapter(@LayoutRes int layoutResId, @Nullable List<RepaymentData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentData.DataBean item) {
        // The update time is formatted by DateUtils with the pattern yy/MM/dd and placed after a
        // fixed label prefix.
        helper.setText(R.id.repaymen_item_money,item.getRepaymentTotalMoney()+"")
                .setText(R.id.repaymen_item_date,"还款日"+ DateUtils.longToString(item.getRepaymentUpdateTime(),"yy/MM/dd"));

        helper.addOnClickListener(R.id.repaymen_item_part)
                .addOnClickListener(R.id.repaymen_item_all);

    }
}
