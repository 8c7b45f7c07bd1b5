/*
 * Edits an existing record that JiaZhenListActivity passes in a bundle under the "data" extra.
 * initView fills four EditTexts from that bundle and keeps carId in cardId. Tapping commit trims
 * and checks the fields, then posts them with cardId to changeDriverApp. On code 1 it returns
 * cardId with RESULT_OK and finishes, and the list then calls UpdateData for that id; any other
 * code shows the server's describe text and stays open.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class JiaZhengXiuActivity extends BaseActivity {

    @BindView(R.id.jiashi_name)
    EditText jiashiName;
    @BindView(R.id.jiashi_bianhao)
    EditText jiashiBianhao;
    @BindView(R.id.jiashi_dangan)
    EditText jiashiDangan;
    @BindView(R.id.jiazhi_dizhi)
    EditText jiazhiDizhi;


    @OnClick(R.id.toolbar_backImg)
    public void onViewBackClicked() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jiazheng_xiugai;
    }

    @Override
    protected void initView() {
        // The "data" bundle must be present; if carId is missing from it, getInt yields 0, which
        // later selects the second toast below and is ignored by the list's positive-id check.
        Bundle bundle = getIntent().getBundleExtra("data");
        cardId = bundle.getInt("carId");
        String docNum = bundle.getString("docNum");
        String driver = bundle.getString("driver");
        String sf = bundle.getString("sf");
        String driveNum = bundle.getString("driveNum");
        // isNull keeps setText from receiving null when a key is missing.
        jiashiName.setText(isNull(driver));
        jiashiBianhao.setText(isNull(driveNum));
        jiashiDangan.setText(isNull(docNum));
        jiazhiDizhi.setText(isNull(sf));

    }

    /**
     * Set in initView and sent both as the request parameter and as the result extra.
     */
    private int cardId;


    @OnClick(R.id.commit)
    public void onViewClicked() {
        String name = jiashiName.getText().toString().trim();
        String jiashiz = jiashiBianhao.getText().toString().trim();
        String cheliangdangan = jiashiDangan.getText().toString().trim();
        String jiazhizheng = jiazhiDizhi.getText().toString().trim();
        // Stops at the first empty field in display order, so only one message is shown per tap.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("驾驶人名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(jiashiz)) {
            ToastUtil.showToast("驾驶证编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(cheliangdangan)) {
            ToastUtil.showToast("档案编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(jiazhizheng)) {
            ToastUtil.showToast("驾证归属地不能为空");
            return;
        }
        showProgressDialog(false);

        OkGo.<ResultJson>post(Urls.changeDriverApp)
                .tag(Urls.changeDriverApp)
                .params("cardId", cardId)
                .params("driver", name)
                .params("driverNum", jiashiz)
                .params("docNum", cheliangdangan)
                .params("sf", jiazhizheng)
                .execute(new JsonCallback<ResultJson>(ResultJson.class) {
                    // On a request error only the progress dialog is closed; no result is set and
                    // the form stays open.
                    @Override
                    public void onError(Response<ResultJson> response) {
                        super.onError(response);
                        dismissProgressDialog();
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
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getDescribe());
                            return;
                        }

                        // The toast text depends on whether a positive id was received, for
                        // example "修改成功" for id 7 and the other text for 0.
                        if (cardId > 0) {
                            ToastUtil.showToast("修改成功");
                        } else {
                            ToastUtil.showToast("绑定成功");
                        }

                        // The list's onActivityResult needs RESULT_OK and a cardId above 0 to
                        // reload, so an id of 0 ends here without a refresh.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("cardId", cardId);
// 设置结果，并进行传送
                        JiaZhengXiuActivity.this.setResult(RESULT_OK, mIntent);
                        finish();
                    }
                });


    }

    /**
     * Maps both null and "" to "", so the EditTexts always receive a non-null string.
     */
    private String isNull(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        else return data;
    }
}
