/*
 * Binds MemberData items into a selectable list row that shows the item's date text and is drawn
 * highlighted or plain according to its check flag. Taps on the row container go to the adapter's
 * child-click listener, so the caller can flip the flags and refresh the list.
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

public class CityAdapter extends BaseQuickAdapter<MemberData,BaseViewHolder> {

    public CityAdapter(@LayoutRes int layoutResId, @Nullable List<MemberData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {
        TextView tv=helper.getView(R.id.item_dialog_city);
        tv.setText(item.getDate());

        helper.addOnClickListener(R.id.item_user_rl);
        // Both branches set the text colour and the background, so a recycled row always takes the
        // look of its current item.
        if (item.isCheck()){
            tv.setTextColor(Color.parseColor("#25A4E9"));
            helper.getView(R.id.item_user_rl).setBackgroundResource(R.drawable.ellipse_stroke1);
        }else {
            tv.setTextColor(Color.BLACK);
            helper.getView(R.id.item_user_rl).setBackgroundResource(R.color.transparent);
        }
    }
}
