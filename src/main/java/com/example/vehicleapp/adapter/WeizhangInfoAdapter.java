/*
 * Fills each row from a WeizhangInfo.DataBean with its place, condition label, description, money,
 * formatted time and score, and adds no click handling.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.WeizhangInfo;
import com.example.vehicleapp.utils.DateUtils;

import java.util.List;

public class WeizhangInfoAdapter extends BaseQuickAdapter<WeizhangInfo.DataBean, BaseViewHolder> {

    public WeizhangInfoAdapter(int layoutResId, @Nullable List<WeizhangInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeizhangInfo.DataBean item) {

        helper.setText(R.id.weizhang_dizhi, item.getViolatePla())
                .setText(R.id.weizhang_type, item.getViolateCondition() == 0 ? "未处理" : "已处理")
                .setText(R.id.weizhang_yuanyin, item.getViolateDsc())
                .setText(R.id.weizhang_money, "" + item.getViolateMoney())
                .setText(R.id.weizhang_time, DateUtils.longToString(item.getViolateTime(), "yyyy-MM-dd  HH:mm:ss"))
                .setText(R.id.weizhang_fenshu, "积分：" + item.getViolateCore());


    }
}
