/*
 * Builds news rows from the title, a count, the time formatted as yyyy/MM/dd and a photo that
 * ImageLoader puts into the row's image view. Taps on the message_ll container go to the adapter's
 * child-click listener.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.ShouyeNews;
import com.example.vehicleapp.utils.DateUtils;
import com.example.vehicleapp.utils.ImageLoader;

import java.util.List;

public class ShouyeAdapter extends BaseQuickAdapter<ShouyeNews.DataBean,BaseViewHolder> {
    public ShouyeAdapter(int layoutResId, @Nullable List<ShouyeNews.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouyeNews.DataBean item) {
        // The count is joined with "" so that setText gets text rather than a number.
        helper.setText(R.id.shouye_content,item.getTitle())
                .setText(R.id.shouye_item_count,""+item.getNumber())
                .setText(R.id.shouye_item_date,DateUtils.longToString(item.getTime(),"yyyy/MM/dd"));

           // ImageLoader gets the photo value and this row's image view on every bind.
           ImageLoader.showImageView(item.getPhoto(),helper.getView(R.id.shouye_item_img));

           helper.addOnClickListener(R.id.message_ll);
    }
}
