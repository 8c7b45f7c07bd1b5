/*
 * Shows the signed-in user's profile next to a grid of membership price options, and starts a paid
 * membership order through Alipay or WeChat Pay. initView wires the grid, the avatar picker and
 * the default Alipay choice. initData loads the profile and the price list from the server.
 * getPayInfo fills dataList (grid items) and payDataList (server beans) side by side, so
 * giftSelectPos indexes both and the pay methods read the bean behind the shown choice. A finished
 * payment reloads both requests and posts "update" on EventBus; a picked photo is uploaded, and a
 * return from login refreshes the profile.
 */
package com.example.vehicleapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.UserMoneyAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.AliPayResult;
import com.example.vehicleapp.bean.MemberData;
import com.example.vehicleapp.bean.PayData;
import com.example.vehicleapp.bean.PayResult;
import com.example.vehicleapp.bean.StateResult;
import com.example.vehicleapp.bean.UserInfo;
import com.example.vehicleapp.bean.WeixinResult;
import com.example.vehicleapp.utils.ImageLoader;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.wxapi.WXPay;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    @BindView(R.id.toolbar_rightText)
    TextView toolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.user_Img)
    ImageView userImg;
    @BindView(R.id.payNum)
    TextView payNum;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_member)
    TextView userMember;
    @BindView(R.id.grid_recly)
    RecyclerView gridRecly;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radio_pay)
    RadioGroup radioPay;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radio_vx)
    RadioGroup radioVx;


    /**
     * Index of the checked grid entry, used for both dataList and payDataList. It is reset to 0
     * whenever a new non-empty price list arrives, so paying without tapping the grid buys the
     * first option.
     */
    private int giftSelectPos = 0;
    private UserMoneyAdapter userMoneyAdapter;
    /**
     * The same list object is handed to the adapter, so clearing or adding here and then calling a
     * notify method is enough to redraw the grid.
     */
    private List<MemberData> dataList;
    /**
     * Server price beans kept in the same order as dataList, so the pay requests can send the real
     * day count and amount for the chosen index.
     */
    private List<PayData.DataBean> payDataList;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Colours the status bar with the user page colour, and fitsSystemWindows keeps the
        // content below the bar.
        mImmersionBar.
                fitsSystemWindows(true).
                statusBarColor(R.color.userT).
                init();
    }

    @Override
    protected void initView() {

        // Simulates a tap on the Alipay group, so onViewClicked checks radioButton1 and sets
        // checkPayType to 1, making Alipay the default method.
        radioPay.performClick();

        dataList = new ArrayList<>();
        payDataList = new ArrayList<>();
        // Vertical grid with three options per row.
        gridRecly.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        gridRecly.setHasFixedSize(true);

        userMoneyAdapter = new UserMoneyAdapter(R.layout.item_user_money,
                dataList);

        userMoneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous entry is unchecked only when it differs from the tapped one, so
                // tapping the current choice keeps it checked. For example, with 0 checked,
                // tapping 2 unchecks 0, checks 2 and sets giftSelectPos to 2.
                if (giftSelectPos >= 0) {
                    if (position != giftSelectPos) {
                        dataList.get(giftSelectPos).setCheck(false);
                        adapter.notifyItemChanged(giftSelectPos);
                    }
                }
                dataList.get(position).setCheck(true);
                adapter.notifyItemChanged(position);
                giftSelectPos = position;

                // The money text already carries the "￥" prefix added in getPayInfo.
                payNum.setText(dataList.get(position).getMoney());

            }
        });
        gridRecly.setAdapter(userMoneyAdapter);

        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker in single-select mode. The chosen path comes back in
                // onActivityResult under request code 10000 as the "default_select" extra.
                Intent intent = new Intent(UserInfoActivity.this, PhotoPickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_multi_select", false);
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);
            }
        });

    }

    @Override
    protected void initData() {
        // The two requests run at the same time, and each shows and dismisses the progress dialog
        // by itself.
        getUserInfo();
        getPayInfo();
    }

    private void getPayInfo() {

        // Both lists are emptied and the grid redrawn before the request, so old and new prices
        // are never mixed. A failed request leaves the grid empty, which startPay then refuses to
        // pay for.
        if (dataList != null) dataList.clear();
        if (payDataList != null) payDataList.clear();
        userMoneyAdapter.notifyDataSetChanged();

        showProgressDialog(false);
        // Each request is tagged with its URL, which OkGo can use to cancel it by tag.
        OkGo.<PayData>post(Urls.ShowAllFavorableApp)
                .tag(Urls.ShowAllFavorableApp)
                .execute(new JsonCallback<PayData>(PayData.class) {
                    @Override
                    public void onError(Response<PayData> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<PayData> response) {
                        dismissProgressDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().getData() != null) {

                                // Each bean becomes one grid entry of its day count and
                                // "￥"-prefixed amount (dayNum 30 and money 99 give "30" and
                                // "￥99"), and the bean is kept at the same index in payDataList.
                                for (PayData.DataBean dataBean : response.body().getData()) {
                                    dataList.add(new MemberData("" + dataBean.getDayNum(),
                                            "￥" + dataBean.getMoney()));
                                    payDataList.add(dataBean);
                                }

                                // Preselects the first option and shows its price. An empty list
                                // leaves payNum as it was.
                                if (!dataList.isEmpty()) {
                                    dataList.get(0).setCheck(true);
                                    giftSelectPos = 0;
                                    payNum.setText(dataList.get(0).getMoney());
                                }

                                userMoneyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 10011 only refresh the profile. 10011 is the login started from
        // startPay and also posts "update" so other subscribers reload. 10000 is the photo picker.
        if (requestCode == 1) {
            getUserInfo();
        } else if (requestCode == 10000) {
            // A cancelled pick returns before the intent is read.
            if (resultCode != RESULT_OK) return;
            String pickImgStr = data.getStringExtra("default_select");
            if (!TextUtils.isEmpty(pickImgStr)) {
                changeUserImg(pickImgStr);
            }
        } else if (requestCode == 10011) {
            getUserInfo();
            EventBus.getDefault().post("update");
        }
    }

    private void changeUserImg(final String pickImgStr) {
        showProgressDialog(false);
        // Multipart upload of the stored user id (-1 when none is stored) and the picked file
        // under "portraitFile".
        OkGo.<StateResult>post(Urls.changePhotoUrlApp)
                .tag(Urls.changePhotoUrlApp)
                .isMultipart(true)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("portraitFile", new File(pickImgStr))
                .execute(new JsonCallback<StateResult>(StateResult.class) {
                    @Override
                    public void onError(Response<StateResult> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("头像更新失败");

                    }

                    @Override
                    public void onSuccess(Response<StateResult> response) {
                        dismissProgressDialog();
                        if (response != null && response.body() != null) {
                            // Code 1 means the server accepted the photo. The avatar is then drawn
                            // from the local file rather than fetched again.
                            if (response.body().getCode() == 1) {
                                ToastUtil.showToast("头像更新成功");
                                ImageLoader.showImageViewToCircle(new File(pickImgStr), userImg);
                            } else {
                                ToastUtil.showToast("头像更新失败");
                            }
                        }
                    }
                });
    }


    private void getUserInfo() {
        // Nothing is requested unless a positive user id is stored. orMember picks the endpoint: 1
        // posts to showMemberDaysApp with the uid, and any other value posts to orVisitorApp with
        // no parameters.
        int userId = SharedPreferencesUtils.getIntParam("userId", -1);
        final int orMember = SharedPreferencesUtils.getIntParam("orMember", -1);
        if (userId > 0) {
            showProgressDialog(false);
            PostRequest<UserInfo> request;
            if (orMember == 1) {
                request = OkGo.<UserInfo>post(Urls.showMemberDaysApp)
                        .tag(Urls.showMemberDaysApp);
                request.params("uid", userId);
            } else {
                request = OkGo.<UserInfo>post(Urls.orVisitorApp)
                        .tag(Urls.orVisitorApp);
            }
            request.execute(new JsonCallback<UserInfo>(UserInfo.class) {
                @Override
                public void onError(Response<UserInfo> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    ToastUtil.showToast("获取会员信息失败");
                }

                @Override
                public void onSuccess(Response<UserInfo> response) {
                    dismissProgressDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 1) {
                            // orMember 0 shows the visitor layout: the describe text, the level
                            // hidden and the default icon. Every other value takes the member
                            // branch and reads getData().
                            if (orMember == 0) {
                                userPhone.setText(isNull(response.body().getDescribe()));
                                userMember.setVisibility(View.GONE);
                                userImg.setImageResource(R.mipmap.user_icon);
                            } else {
                                userMember.setVisibility(View.VISIBLE);
                                UserInfo.DataBean data = response.body().getData();
                                ImageLoader.showImageViewToCircle(isNull(data.getPhotoUrl()), userImg);
                                userPhone.setText(isNull(data.getPhone()));
                                String memberStringLevel = "";
                                // Levels 0 to 2 have labels; any other level leaves the label
                                // empty.
                                switch (data.getMemberLevel()) {
                                    case 0:
                                        memberStringLevel = "普通用户";
                                        break;
                                    case 1:
                                        memberStringLevel = "普通会员";
                                        break;
                                    case 2:
                                        memberStringLevel = "高级会员";
                                        break;
                                }
                                // For example, level 2 with 15 days gives "高级会员  剩余15天".
                                userMember.setText(memberStringLevel + "  " + "剩余" + isNull(data.getMemberDays() + "天"));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Turns null or empty into "", so nullable server fields can go straight into the views.
     */
    private String isNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return s;
        }
    }

    /**
     * Selected payment method: 1 is Alipay and 2 is WeChat. It is set by the radio clicks and read
     * by startPay.
     */
    private int checkPayType = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reloads the profile and prices, which also resets the grid selection to
                        // the first option.
                        initData();
                        EventBus.getDefault().post("update");
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }

    /**
     * One handler for the record link, both radio groups and their buttons, and the pay button.
     */
    @OnClick({R.id.toolbar_rightText, R.id.radioButton1,
            R.id.radio_pay, R.id.radioButton2, R.id.radio_vx, R.id.startPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_rightText:
                openActivity(RecordActivity.class);
                break;
            case R.id.radio_pay:
            case R.id.radioButton1:

                Log.i("loggeri", "UserInfoActivity---onViewClicked: radio_pay");

                // The two methods sit in separate RadioGroups, so the other group is cleared by
                // hand to keep only one method checked.
                radioVx.clearCheck();
                checkPayType = 1;
                radioButton1.setChecked(true);
                break;
            case R.id.radio_vx:
            case R.id.radioButton2:

                Log.i("loggeri", "UserInfoActivity---onViewClicked: radio_vx");

                checkPayType = 2;
                radioPay.clearCheck();
                radioButton2.setChecked(true);
                break;
            case R.id.startPay:
                // A visitor or a user with no stored flag (orMember <= 0) is sent to login with
                // request 10011 instead of paying.
                if (SharedPreferencesUtils.getIntParam("orMember", -1) <= 0) {
                    openActivityForResult(LoginActivity.class, 10011);
                    return;
                }
                // Guards the payDataList.get(giftSelectPos) calls in both pay methods while no
                // prices are loaded.
                if (payDataList.isEmpty()) {
                    ToastUtil.showToast("未获取到会员价格，请稍后重试");
                    return;
                }

                // Any value other than 1 goes to WeChat.
                if (checkPayType == 1) {
                    start2AliPay();
                } else {
                    start2WxPay();
                }
                break;
        }
    }


    /**
     * Message code the Alipay worker thread sends and mHandler matches.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Creates the order on the server with orderType 0 and the selected bean's days and money. The
     * returned payment data goes to WXPay, whose callback reports success, an error code or a
     * cancel.
     */
    private void start2WxPay() {
        showProgressDialog(false);
        new WXPay(this, "WX_APP_ID_PLACEHOLDER");
        WXPay.init(this, "WX_APP_ID_PLACEHOLDER");
        final PayData.DataBean bean = payDataList.get(giftSelectPos);
        OkGo.<WeixinResult>post(Urls.payMemberOrderApp)
                .tag(Urls.payMemberOrderApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("orderDays", bean.getDayNum())
                .params("orderType", 0)
                .params("orderMoney", bean.getMoney())
                .execute(new JsonCallback<WeixinResult>(WeixinResult.class) {
                    @Override
                    public void onError(Response<WeixinResult> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("订单生产失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<WeixinResult> response) {
                        dismissProgressDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().getData() != null) {
                                WeixinResult.DataBean dataBean = response.body().getData();
                                WXPay.getInstance().doWXPay(UserInfoActivity.this, dataBean, new WXPay.WXPayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast("支付成功");
                                        initData();
                                        EventBus.getDefault().post("update");
                                    }

                                    @Override
                                    public void onError(int error_code) {

                                        // Error codes outside these three show no toast.
                                        switch (error_code) {
                                            case WXPay.NO_OR_LOW_WX:
                                                ToastUtil.showToast("未安装微信或微信版本过低");
                                                break;
                                            case WXPay.ERROR_PAY_PARAM:
                                                ToastUtil.showToast("参数错误");
                                                break;
                                            case WXPay.ERROR_PAY:
                                                ToastUtil.showToast("支付失败");
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.showToast("支付取消");
                                    }
                                });
                            } else {
                                ToastUtil.showToast("订单生产失败，请重试");
                            }
                        } else {
                            ToastUtil.showToast("订单生产失败，请重试");
                        }
                    }
                });
    }

    /**
     * Uses the same order endpoint with orderType 1. Unlike the WeChat path, it shows no progress
     * dialog.
     */
    private void start2AliPay() {
        final PayData.DataBean bean = payDataList.get(giftSelectPos);
        OkGo.<AliPayResult>post(Urls.payMemberOrderApp)
                .tag(Urls.payMemberOrderApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("orderDays", bean.getDayNum())
                .params("orderType", 1)
                .params("orderMoney", bean.getMoney())
                .execute(new JsonCallback<AliPayResult>(AliPayResult.class) {
                    @Override
                    public void onError(Response<AliPayResult> response) {
                        super.onError(response);
                        ToastUtil.showToast("订单生产失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<AliPayResult> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getData() != null) {
                                // resJson is the order string passed unchanged to the Alipay SDK.
                                final String orderInfo = response.body().getData().getResJson();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow ends, so it runs on a
                                        // new thread. Its result map is posted back through
                                        // mHandler as SDK_PAY_FLAG.
                                        PayTask alipay = new PayTask(UserInfoActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtil.showToast("订单生产失败，请重试");
                            }
                        } else {
                            ToastUtil.showToast("订单生产失败，请重试");
                        }
                    }
                });
    }
}
