/*
 * Collects user feedback. The confirm handler trims the name, phone and description fields and
 * stops with a toast at the first empty one. Otherwise it posts them with the stored user id. When
 * a body comes back, the server's describe text is shown, and the screen closes only when the
 * returned code is 1. On a request error, a toast asks the user to retry and the form stays open.
 */
package com.example.vehicleapp.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_name)
    EditText feedbackName;
    @BindView(R.id.feedback_phone)
    EditText feedbackPhone;
    @BindView(R.id.feedback_dangan)
    EditText feedbackDangan;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.toolbar_backImg})
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.confirm)
    public void onConfirmViewClicked() {
        // Trimming means input of only spaces counts as empty in the checks below.
        String name = feedbackName.getText().toString().trim();
        String phone = feedbackPhone.getText().toString().trim();
        String content = feedbackContent.getText().toString().trim();
        // The checks run name, phone, description in that order, so only the first missing field
        // is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("问题描述不能为空");
            return;
        }
        OkGo.<ResultJson>post(Urls.getUserBugBackApp)
                .tag(Urls.getUserBugBackApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("userName", name)
                .params("userPhone", phone)
                .params("bugDes", content)
                .execute(new JsonCallback<ResultJson>(ResultJson.class) {
                    @Override
                    public void onSuccess(Response<ResultJson> response) {
                        if (response == null) return;
                        if (response.body() == null) return;
                        // Appending an empty string turns a null describe into the text null
                        // instead of passing null to showToast.
                        ToastUtil.showToast(response.body().getDescribe() + "");
                        // Any code other than 1 leaves the form filled in, so the user can correct
                        // it and send again.
                        if (response.body().getCode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<ResultJson> response) {
                        super.onError(response);
                        ToastUtil.showToast("提交反馈信息失败，请重试");
                    }
                });
    }
}
