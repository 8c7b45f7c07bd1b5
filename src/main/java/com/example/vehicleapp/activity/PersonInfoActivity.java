/*
 * Shows the user's avatar, membership text and phone number from the "data" bundle, and offers
 * logout and avatar change. Logout asks for confirmation, then fetches a visitor account and
 * writes it over the stored userId, orMember and vipLevel. Tapping the avatar opens
 * PhotoPickerActivity in single-select mode. The chosen local path comes back through
 * onActivityResult and is uploaded with the stored user id. Leaving through the back image, the
 * back key or a logout sets RESULT_OK, so the caller can reload user state.
 */
package com.example.vehicleapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.StateResult;
import com.example.vehicleapp.bean.UserInfo;
import com.example.vehicleapp.utils.AlertDialogUtil;
import com.example.vehicleapp.utils.ImageLoader;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.vipDengji)
    TextView vipDengji;
    @BindView(R.id.phoneNum)
    TextView phoneNum;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        // The caller must supply a "data" bundle holding phone, userImg and member.
        Bundle bundle = getIntent().getBundleExtra("data");
        String phone = bundle.getString("phone");
        String userImgUrl = bundle.getString("userImg");
        String member = bundle.getString("member");

        vipDengji.setText(member);
        phoneNum.setText(phone);
        ImageLoader.showImageViewToCircle(userImgUrl,userImg);

    }

    @OnClick({R.id.logout,R.id.toolbar_backImg,R.id.userImg})
    public void onViewClicked(View view) {
        // One handler serves three ids, and the switch picks the action by the clicked view.
        switch (view.getId()) {
            case R.id.toolbar_backImg:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.logout:
                //退出账号
                final AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this);
                // The request goes out only when the positive button is tapped.
                alertDialogUtil.showDialog("是否确定退出当前账号？");
                alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                    @Override
                    public void setDialogPositiveButtonListener() {
                        youkeMode();
                    }
                });
                break;
            case R.id.userImg:
                //编辑头像
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_multi_select", false);//单选模式
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                // 10000 is the request code, but onActivityResult does not check it, so any
                // RESULT_OK result carrying "default_select" starts an upload.
                startActivityForResult(intent, 10000);
                break;
        }
    }

    /**
     * 游客模式
     */
    private void youkeMode() {
        // Dismissed in onSuccess and in onError.
        showProgressDialog(false);
        OkGo.<UserInfo>post(Urls.orVisitorApp)
                .tag(Urls.orVisitorApp)
                .execute(new JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // A code of 1 means success; the returned visitor account replaces the
                        // stored user id, so later requests use it, and vipLevel is reset to -1.
                        if (response.body().getCode() == 1) {
                            SharedPreferencesUtils.setParam("userId", response.body().getData().getId());
                            SharedPreferencesUtils.setParam("orMember", response.body().getData().getOrMember());
                            SharedPreferencesUtils.setParam("vipLevel", -1);
                            // The screen closes only after the user acknowledges the success
                            // dialog.
                            ToastUtil.showDialog(PersonInfoActivity.this, "退出当前账号成功！", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else {
                            // For any other code, the server's describe text is shown and the
                            // stored account stays unchanged.
                            ToastUtil.showToast(response.body().getDescribe());
                        }
                    }

                    @Override
                    public void onError(Response<UserInfo> response) {
                        dismissProgressDialog();
                        ToastUtil.showToast("退出失败，请重试");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is already in place when the activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // default_select holds the picked image's local path; an empty or missing value skips
            // the upload.
            String stringExtra = data.getStringExtra("default_select");
            if (!TextUtils.isEmpty(stringExtra)) {
                changeUserImg(stringExtra);
            }
        }
    }

    /**
     * 上传用户头像
     *
     * @param imgUrl 本地图片路径
     */
    private void changeUserImg(final String imgUrl) {
        showProgressDialog(false);
        OkGo.<StateResult>post(Urls.changePhotoUrlApp)
                .tag(Urls.changePhotoUrlApp)
                .isMultipart(true)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("portraitFile", new File(imgUrl))
                .execute(new JsonCallback<StateResult>(StateResult.class) {
                    @Override
                    public void onSuccess(Response<StateResult> response) {
                        dismissProgressDialog();
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("头像更新成功");
                            // Displays the local file rather than a server URL, so the view
                            // reflects the upload without another fetch.
                            ImageLoader.showImageViewToCircle(new File(imgUrl),userImg);
                        } else {
                            ToastUtil.showToast("头像更新失败");
                        }

                    }

                    @Override
                    public void onError(Response<StateResult> response) {
                        // Errors only show a toast; the avatar view keeps its previous image.
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("头像更新失败");
                    }
                });
    }
}
