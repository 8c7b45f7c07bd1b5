/*
 * Binds KoufenInfo.DataBean records into rows that show a score, driver name, type, masked number
 * and date. Taps on the update and delete buttons go to the adapter's child-click listener.
 */
package com.example.vehicleapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.KoufenInfo;
import com.example.vehicleapp.utils.DateUtils;

import java.util.List;

public class JiazhengChafenAdapter extends BaseQuickAdapter<KoufenInfo.DataBean, BaseViewHolder> {


    public JiazhengChafenAdapter(@LayoutRes int layoutResId, @Nullable List<KoufenInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KoufenInfo.DataBean item) {

        // Takes the seven characters at indices 5 to 11, so getDriveNum() must be at least 12
        // characters long or substring throws.
        String BianHao=item.getDriveNum().substring(5,12);


           // replace swaps every occurrence of those seven characters for seven asterisks, so
           // "0123456789ABCDEF" is shown as "01234*******CDEF".
           helper.setText(R.id.fenshu,item.getDriveCore()+"")
                   .setText(R.id.name,item.getDriver())
                   .setText(R.id.text1,item.getDriveType())
                   .setText(R.id.jiashi_bianhao,item.getDriveNum().replace(BianHao,"*******"))
                   .setText(R.id.jiashi_date, DateUtils.longToString(item.getUpTime(),"yy/MM/dd"));

           helper.addOnClickListener(R.id.updateJiazheng)
                  .addOnClickListener(R.id.deleteJiazheng);
          }
    }
