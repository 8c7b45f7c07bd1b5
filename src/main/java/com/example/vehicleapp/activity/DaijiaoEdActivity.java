/*
 * Form screen that takes a danhao value from the starting intent, collects fakuanjin, xingming,
 * dianhua and a date, and posts them to Urls.addViolatesOderApp. initView shows the danhao and
 * prepares a date picker for chufashijian. onViewClicked validates the four inputs in order and
 * calls loadData, which shows a non-cancelable progress dialog during the request. A reply with
 * code 1 and data opens FandanDaijiaoActivity with all five values. Any other reply shows the
 * server message and closes this screen on confirm, while a network error only shows a dialog and
 * leaves the form open.
 */
package com.example.vehicleapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.DaijiandingdanInfo;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

public class DaijiaoEdActivity extends BaseActivity {
    @BindView(R.id.chufadanhao)
    TextView      chufadanhao;
    @BindView(R.id.fakuanjin)
    EditText      fakuanjin;
    @BindView(R.id.xingming)
    EditText      xingming;
    @BindView(R.id.dianhua)
    EditText      dianhua;
    @BindView(R.id.chufashijian)
    TextView      chufashijian;
    @BindView(R.id.addDriver)
    Button        addDriver;
    /**
     * Created once in initView and reused for every tap on chufashijian; its starting date is the
     * day it was built.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_daijiao_ed;
    }

    @Override
    protected void initView() {
        Bundle bundleExtra = getIntent().getBundleExtra("data");
        String danhao = bundleExtra.getString("danhao");
        // An empty or missing danhao shows a dialog whose button finishes the activity; the rest
        // of initView still runs meanwhile.
        if (TextUtils.isEmpty(danhao)){
            ToastUtil.showDialog(this, "处罚单号错误，请重新输入", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        chufadanhao.setText(danhao);
        initDateDialog();
        chufashijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the dialog if it is null, so a tap always has one to show.
                if (datePickerDialog != null) {
                    datePickerDialog.show();
                } else {
                    initDateDialog();
                    datePickerDialog.show();
                }
            }
        });

    }

    private void initDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // Starts at the current year, month and day, read from Calendar when the dialog is built.
        datePickerDialog = new DatePickerDialog(DaijiaoEdActivity.this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                datePickerDialog.dismiss();
                String monthStr ;
                // DatePicker months are zero-based, so 1 is added: month 0 yields "01" and month
                // 11 yields "12", which keeps the text in yyyy-MM-dd form.
                if ( month+1 < 10) {
                    monthStr = "0" + (month + 1);
                } else {
                    monthStr = "" + (month + 1);
                }
                String dayOfMonthStr ;
                // Pads single-digit days the same way, so day 7 becomes "07".
                if (dayOfMonth < 10) {
                    dayOfMonthStr = "0" + dayOfMonth;
                } else {
                    dayOfMonthStr = "" + dayOfMonth;
                }
                chufashijian.setText(year + "-" + monthStr + "-" + dayOfMonthStr);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick({R.id.toolbar_backImg, R.id.addDriver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_backImg:
                finish();
                break;
            case R.id.addDriver:
                // The danhao is not validated here; it is whatever initView put in the TextView.
                String chufadanhaoStr = chufadanhao.getText().toString().trim();
                String fakuanjinStr = fakuanjin.getText().toString().trim();
                String xingmingStr = xingming.getText().toString().trim();
                String dianhuaStr = dianhua.getText().toString().trim();
                String chufashijianStr = chufashijian.getText().toString().trim();

                // The checks run in this order, and the first empty field shows its toast and
                // stops; nothing is sent until all four are filled.
                if (TextUtils.isEmpty(fakuanjinStr)) {
                    ToastUtil.showToast("请填写处罚款金额");
                    return;
                }
                if (TextUtils.isEmpty(xingmingStr)) {
                    ToastUtil.showToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(dianhuaStr)) {
                    ToastUtil.showToast("请填写电话号码");
                    return;
                }
                if (TextUtils.isEmpty(chufashijianStr)) {
                    ToastUtil.showToast("请选择罚款时间");
                    return;
                }

                loadData(chufadanhaoStr, fakuanjinStr, xingmingStr, dianhuaStr, chufashijianStr);
                break;
        }
    }

    private void loadData(final String chufadanhaoStr, final String fakuanjinStr, final String xingmingStr, final String dianhuaStr, final String chufashijianStr) {
        // Passing false means the back key cannot cancel the progress dialog, so the user waits
        // for onSuccess or onError to dismiss it.
        showProgressDialog(false);
        // The request is tagged with the endpoint URL. The uid comes from the "userId" preference
        // and is -1 when none is stored.
        OkGo.<DaijiandingdanInfo>post(Urls.addViolatesOderApp)
                .tag(Urls.addViolatesOderApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("pinZhenHao", chufadanhaoStr)
                .params("money", fakuanjinStr)
                .params("linkUser", xingmingStr)
                .params("linkPhone", dianhuaStr)
                .params("sheJiang", chufashijianStr)
                .execute(new JsonCallback<DaijiandingdanInfo>(DaijiandingdanInfo.class) {
                    @Override
                    public void onSuccess(Response<DaijiandingdanInfo> response) {
                        dismissProgressDialog();
                        // A null response or body leaves the screen as it is, after the progress
                        // dialog has been closed.
                        if (response == null||response.body() == null) {
                            return;
                        }
                        // Only code 1 with non-null data counts as success. The five strings go
                        // under their own keys inside the "data" Bundle, and this screen stays
                        // open underneath.
                        if (response.body().getCode() == 1 && response.body().getData() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("chufadanhaoStr", chufadanhaoStr);
                            bundle.putString("fakuanjinStr", fakuanjinStr);
                            bundle.putString("xingmingStr", xingmingStr);
                            bundle.putString("dianhuaStr", dianhuaStr);
                            bundle.putString("chufashijianStr", chufashijianStr);
                            openActivity(FandanDaijiaoActivity.class, bundle);
                        } else {
                            // Shows describe, falling back to reason when describe is null;
                            // confirming finishes this activity.
                            ToastUtil.showDialog(DaijiaoEdActivity.this, response.body().getDescribe() == null ? response.body().getReason() : response.body().getDescribe(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<DaijiandingdanInfo> response) {
                        // Unlike the failure reply above, confirming this dialog only closes it,
                        // so the entered values remain for another try.
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showDialog(DaijiaoEdActivity.this, "获取罚单详情失败，请重新输入", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });


    }
}
