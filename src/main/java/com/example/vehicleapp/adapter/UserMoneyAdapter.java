/*
 * Binds MemberData items as selectable options. Each row shows the item's date value with a day
 * suffix and its money text, highlighted when the item is checked. Row taps go to the adapter's
 * child-click listener, so the caller can update the check flags.
 */
package com.example.vehicleapp.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.MemberData;

import java.util.List;

public class UserMoneyAdapter extends BaseQuickAdapter<MemberData,BaseViewHolder> {

    public UserMoneyAdapter(@LayoutRes int layoutResId, @Nullable List<MemberData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {

        helper.setText(R.id.item_user_day,item.getDate()+"天")
                .setText(R.id.item_user_money,item.getMoney());

        TextView tv1=helper.getView(R.id.item_user_day);
        TextView tv2=helper.getView(R.id.item_user_money);

        helper.addOnClickListener(R.id.item_user_rl);
        // Both branches reset both text colours and the background, so a recycled row matches its
        // current item. The unchecked state uses a different colour for each of the two texts.
        if (item.isCheck()){
            tv1.setTextColor(Color.parseColor("#25A4E9"));
            tv2.setTextColor(Color.parseColor("#25A4E9"));
            helper.getView(R.id.item_user_rl).setBackgroundResource(R.drawable.ellipse_stroke1);
        }else {
            tv1.setTextColor(Color.BLACK);
            tv2.setTextColor(Color.parseColor("#333333"));
            helper.getView(R.id.item_user_rl).setBackgroundResource(R.color.transparent);
        }
    }
}
