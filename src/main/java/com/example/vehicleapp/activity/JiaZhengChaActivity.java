/*
 * Collects four text fields for a new record and submits them to addDriverApp together with the
 * stored userId. Tapping next_bt trims the fields, stops at the first empty one with a toast, and
 * otherwise posts the request behind a progress dialog. On code 1 it opens JiaZhenListActivity and
 * finishes itself; any other code shows the server's describe text in a dialog, and a request
 * error shows a toast. initView is empty because every view it uses is assigned through the
 * @BindView fields.
 */
package com.example.vehicleapp.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class JiaZhengChaActivity extends BaseActivity {
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.jiazhengT).init();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.next_bt, R.id.toolbar_backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_bt:
                // Each value is trimmed, so a field containing only spaces counts as empty in the
                // checks below.
                String name = jiashiName.getText().toString().trim();
                String jiashizheng = jiashiBianhao.getText().toString().trim();
                String dangan = jiashiDangan.getText().toString().trim();
                String city = jiashiCity.getText().toString().trim();
                // Checks run in field order and only the first empty field is reported; break
                // leaves the switch without sending a request.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("驾驶人名字不能为空");
                    break;
                }
                if (TextUtils.isEmpty(jiashizheng)) {
                    ToastUtil.showToast("驾驶证编号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(dangan)) {
                    ToastUtil.showToast("档案编号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.showToast("驾证归属地不能为空");
                    break;
                }
                showProgressDialog(false);
                // Falls back to -1 when no userId has been stored.
                int uid = SharedPreferencesUtils.getIntParam("userId", -1);
                OkGo.<ResultJson>post(Urls.addDriverApp)
                        .tag(Urls.addDriverApp)
                        .params("uid", uid)
                        .params("driver", name)
                        .params("driverNum",jiashizheng)
                        .params("docNum",dangan)
                        .params("sf",city)
                        .execute(new JsonCallback<ResultJson>(ResultJson.class) {
                            @Override
                            public void onError(Response<ResultJson> response) {
                                super.onError(response);
                                dismissProgressDialog();
                                ToastUtil.showToast("查询失败,请检查填写信息");
                            }

                            @Override
                            public void onSuccess(Response<ResultJson> response) {
                                dismissProgressDialog();
                                if (response == null) {
                                    return;
                                }
                                if (response.body() == null) {
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    // A new list screen is opened, which loads its data through
                                    // initData, and this form is finished so back does not return
                                    // to it.
                                    openActivity(JiaZhenListActivity.class);
                                    finish();

                                } else {
                                 // The server's describe text is shown in a dialog that only
                                 // closes itself; the form stays filled so the user can correct
                                 // it.
                                 ToastUtil.showDialog(JiaZhengChaActivity.this, response.body().getDescribe(), new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         dialog.dismiss();
                                     }
                                 });
                                }
                            }
                        });
                break;
            case R.id.toolbar_backImg:
                finish();
                break;
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_jiazheng_cha;
    }

    /**
     * Left package-private so the binding class in the same package can assign these fields.
     */
    @BindView(R.id.next_bt)
    TextView nextBt;
    @BindView(R.id.jiashi_name)
    EditText jiashiName;
    @BindView(R.id.jiashi_bianhao)
    EditText jiashiBianhao;
    @BindView(R.id.jiashi_dangan)
    EditText jiashiDangan;
    @BindView(R.id.jiashi_city)
    EditText jiashiCity;
}
