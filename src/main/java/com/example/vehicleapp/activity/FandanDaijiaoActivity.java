/*
 * Creates a penalty order on the server from fields passed in by the previous screen, shows its
 * amounts, and lets the user pay with Alipay or WeChat, optionally adding membership. initView
 * reads the "data" bundle and calls loadData, whose callback fills the labels and stores the order
 * id and two totals, sumMoney and sumMoney2, which the VIP checkbox switches between. The pay
 * button sends the stored id to the pay endpoint; the Alipay result returns through mHandler and
 * the WeChat result through a WXPay callback, and both successes end in pay4Success. Returning
 * from LoginActivity reloads the order.
 */
package com.example.vehicleapp.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.vehicleapp.MainActivity;
import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.AliPayResult;
import com.example.vehicleapp.bean.DaijiandingdanInfo;
import com.example.vehicleapp.bean.PayResult;
import com.example.vehicleapp.bean.WeixinResult;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.wxapi.WXPay;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FandanDaijiaoActivity extends BaseActivity {

    @BindView(R.id.chufadanhao)
    TextView chufadanhao;
    @BindView(R.id.lianxiren)
    TextView lianxiren;
    @BindView(R.id.lianxidianhua)
    TextView lianxidianhua;
    @BindView(R.id.fakuanshijian)
    TextView fakuanshijian;
    @BindView(R.id.fakuanjin)
    TextView fakuanjin;
    @BindView(R.id.fuwufei)
    TextView fuwufei;
    @BindView(R.id.zhinajin)
    TextView zhinajin;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radio_pay)
    RadioGroup radioPay;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radio_vx)
    RadioGroup radioVx;
    @BindView(R.id.aggreeCbox)
    CheckBox aggreeCbox;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.letPay)
    Button letPay;
    @BindView(R.id.vipCheckbox)
    CheckBox vipCheckbox;
    /**
     * These five fields are copied from the "data" bundle in initView and sent unchanged as
     * loadData's request parameters.
     */
    private String chufadanhaoStr;
    private String fakuanjinStr;
    private String xingmingStr;
    private String dianhuaStr;
    private String chufashijianStr;
    private int checkPayType = 1;   //0是微信、1是支付宝
    @BindView(R.id.xiaochongVip)
    TextView xiaochongVip;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.vipDiscount)
    TextView vipDiscount;
    @BindView(R.id.bendanlijian)
    TextView bendanlijian;
    private int vipLevel;    // 1是会员

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }

    /**
     * The what code that marks a Message as carrying the Alipay result map from the payment thread
     * to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private int orderId;    // 接口返回的订单id
    private Double sumMoney; // 罚款 + 服务费 + 滞纳金
    private Double sumMoney2; // 勾选会员后的应付金额

    /**
     * Created in a field initializer, so it is bound to the main thread's Looper and handleMessage
     * runs on the UI thread even though the Alipay result is produced on a background thread. Any
     * status other than "9000", including a null status, is reported as a failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        pay4Success();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts, so this
     * screen and those before it are removed and Back cannot return to the paid order.
     */
    private void pay4Success() {
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ToastUtil.showToast("支付成功");
    }

    private AlertDialog agreementDialog;

    /**
     * Built once in initView; the xieyi listener builds it again only if the field is still null
     * when the agreement link is tapped.
     */
    private void initAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        builder.setView(layout);
        builder.setCancelable(true);
        agreementDialog = builder.create();
    }

    @Override
    protected void initView() {
        // Alipay starts selected, matching checkPayType's initial value of 1.
        radioButton1.setChecked(true);
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the "data" bundle there is nothing to order: the dialog's button finishes the
        // activity, and the return skips loadData and all listener setup below.
        if (bundle == null) {
            ToastUtil.showDialog(this, "处罚单号错误，请重新输入", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        initAgreementDialog();
        chufadanhaoStr = bundle.getString("chufadanhaoStr");
        fakuanjinStr = bundle.getString("fakuanjinStr");
        xingmingStr = bundle.getString("xingmingStr");
        dianhuaStr = bundle.getString("dianhuaStr");
        chufashijianStr = bundle.getString("chufashijianStr");
        // The request is asynchronous; its success callback reads vipLevel, which is assigned at
        // the end of this method.
        loadData();
        // Only the displayed total changes here; the pay endpoints receive the checkbox state as
        // orPayMember, not an amount.
        vipCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMoney.setText("￥" + sumMoney2);
                } else {
                    payMoney.setText("￥" + sumMoney);
                }
            }
        });
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementDialog != null) {
                    agreementDialog.show();
                } else {
                    initAgreementDialog();
                    agreementDialog.show();
                }
            }
        });
        // -1 when nothing is stored; loadData treats only the value 1 as a member.
        vipLevel = SharedPreferencesUtils.getIntParam("vipLevel", -1);
    }

    /**
     * Creates the order from the bundle fields and fills the screen from the reply. uid defaults
     * to -1 when no userId is stored. Both orderId and dataBeanId receive the returned data id:
     * the Alipay path sends orderId and the WeChat path sends dataBeanId.
     */
    private void loadData() {
        showProgressDialog(false);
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
                    public void onError(Response<DaijiandingdanInfo> response) {
                        // A network or parse failure closes the screen once the user confirms the
                        // dialog.
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showDialog(FandanDaijiaoActivity.this, "获取罚单详情失败，请重新输入", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<DaijiandingdanInfo> response) {
                        dismissProgressDialog();
                        // A null response or body just returns after the progress dialog is
                        // dismissed, leaving the labels unchanged and orderId at 0.
                        if (response == null || response.body() == null)
                            return;
                        // Any code other than 1, or missing data, counts as a rejection: the
                        // dialog shows describe, or reason when describe is null, and confirming
                        // it closes the screen.
                        if (response.body().getCode() != 1 || response.body().getData() == null) {

                            ToastUtil.showDialog(FandanDaijiaoActivity.this, response.body().getDescribe() == null ? response.body().getReason() : response.body().getDescribe(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            return;
                        }
                        DaijiandingdanInfo.DataBean dataBean = response.body().getData();
                        DaijiandingdanInfo.DataSBean dataSBean = response.body().getDataS();

                        chufadanhao.setText("处罚单号：" + isNull(dataBean.getPenaltynumber()));
                        lianxiren.setText("联系人：" + isNull(dataBean.getLinkuser()));
                        lianxidianhua.setText(isNull(dataBean.getLinkphone()));
                        fakuanshijian.setText(isNull(dataBean.getOrdertime()));

                        // The amounts are turned into text before isNull, which only maps a null
                        // or empty string to "".
                        fakuanjin.setText("￥" + isNull(dataBean.getPenaltymoney()+""));
                        fuwufei.setText("￥" + isNull(dataBean.getServemoney()+""));
                        zhinajin.setText("￥" + isNull(dataBean.getZnmoney()+""));
                        vipDiscount.setText("￥" + isNull(dataSBean.getFreeMoney()+""));
                        bendanlijian.setText("￥" + isNull(dataSBean.getPayMoney()+""));
                        orderId = dataBean.getId();

                        // For example, penalty 200, service fee 20 and late fee 10 give sumMoney
                        // 230.
                        sumMoney = dataBean.getServemoney() + dataBean.getPenaltymoney() + dataBean.getZnmoney();
                        // For a member, sumMoney2 is 230 minus freeMoney (15 gives 215) and is
                        // shown directly; the checkbox and bendanlijian are hidden, so the display
                        // cannot be switched back to sumMoney.
                        if (vipLevel == 1) {
                            sumMoney2 = dataBean.getServemoney() + dataBean.getPenaltymoney() + dataBean.getZnmoney()
                                    - dataSBean.getFreeMoney();
                            bendanlijian.setVisibility(View.INVISIBLE);
                            vipCheckbox.setVisibility(View.INVISIBLE);
                            payMoney.setText("￥" + isNull(sumMoney2+""));
                            xiaochongVip.setText("小虫会员，省心、省利");
                        } else {
                            sumMoney2 = dataBean.getServemoney() + dataBean.getPenaltymoney() + dataBean.getZnmoney() + dataSBean.getPayMoney() - dataSBean.getFreeMoney();
                            payMoney.setText("￥" + isNull(sumMoney + ""));
                            xiaochongVip.setText("成为小虫会员，省心、省利");
                            vipCheckbox.setVisibility(View.VISIBLE);
                            bendanlijian.setVisibility(View.VISIBLE);
                        }
                        dataBeanId = dataBean.getId();
                    }
                });
    }

    private int dataBeanId; // 处罚单号的接口返回的id

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fadan_daijiao;
    }

    /**
     * radio_pay and radio_vx are separate RadioGroups, so each branch clears the other group
     * itself; without that, both buttons could stay checked at once.
     */
    @OnClick({R.id.radioButton1, R.id.radio_pay, R.id.radioButton2, R.id.radio_vx, R.id.letPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 支付宝
            case R.id.radioButton1:
            case R.id.radio_pay:
                radioVx.clearCheck();
                checkPayType = 1;
                radioButton1.setChecked(true);
                break;
            // 微信
            case R.id.radioButton2:
            case R.id.radio_vx:
                // This value decides between start2WxPay and start2AliPay in the letPay branch.
                checkPayType = 0;
                radioPay.clearCheck();
                radioButton2.setChecked(true);
                break;
            case R.id.letPay:
                // The agreement box must be ticked before any request is made; otherwise the toast
                // asks the user to read and accept the service agreement.
                if (!aggreeCbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意《违章代缴服务协议》");
                    break;
                }
                // Payment starts directly if the stored orMember flag is positive or membership is
                // not ticked; with membership ticked and no flag stored (-1), the user goes to
                // LoginActivity with request code 10011 instead.
                int orMember = SharedPreferencesUtils.getIntParam("orMember", -1);
                if (orMember > 0 || !vipCheckbox.isChecked()) {
                    if (checkPayType == 1)
                        start2AliPay();
                    else
                        start2WxPay();
                    break;
                }
                // 勾选了会员但还不是会员的话就跳转登录页面
                openActivityForResult(LoginActivity.class, 10011);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for 10011, including a cancelled login, reloads the order and posts the
        // string "update" on the default EventBus for its subscribers.
        if (requestCode == 10011) {
            loadData();
            EventBus.getDefault().post("update");
        }
    }

    /**
     * 微信支付
     */
    private void start2WxPay() {
        showProgressDialog(false);
        // 1 asks the pay endpoint to include membership with this payment; 0 pays the order alone.
        int payPlusMember = vipCheckbox.isChecked() ? 1 : 0;
        // WXPay is created and initialised before the request, and the success callback later
        // reaches it through WXPay.getInstance().
        new WXPay(this, "YOUR_WX_APP_ID");
        WXPay.init(this, "YOUR_WX_APP_ID");
        // orderType 0 goes with WeChat here, matching the checkPayType convention; the Alipay path
        // sends checkPayType, which is 1 whenever it runs.
        OkGo.<WeixinResult>post(Urls.payViolatesOderApp)
                .tag(Urls.payViolatesOderApp)
                .params("orderId", dataBeanId)
                .params("orderType", 0)
                .params("orPayMember", payPlusMember)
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
                        // A missing body or data ends with the same toast as a network error,
                        // after the progress dialog is closed.
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            ToastUtil.showToast("订单生产失败，请重试");
                            return;
                        }
                        WeixinResult.DataBean dataBean = response.body().getData();
                        WXPay.getInstance().doWXPay(FandanDaijiaoActivity.this, dataBean, new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                pay4Success();
                            }

                            @Override
                            public void onError(int error_code) {
                                // Error codes other than these three show no message.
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
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void start2AliPay() {
        // Unlike start2WxPay, this path shows no progress dialog, so nothing needs dismissing in
        // its callbacks.
        int payPlusMember = vipCheckbox.isChecked() ? 1 : 0;
        OkGo.<AliPayResult>post(Urls.payViolatesOderApp)
                .tag(Urls.payViolatesOderApp)
                .params("orderId", orderId)
                .params("orderType", checkPayType)
                .params("orPayMember", payPlusMember)
                .execute(new JsonCallback<AliPayResult>(AliPayResult.class) {
                    @Override
                    public void onError(Response<AliPayResult> response) {
                        super.onError(response);
                        ToastUtil.showToast("订单生产失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<AliPayResult> response) {
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            ToastUtil.showToast("订单生产失败，请重试");
                            return;
                        }
                        // resJson is handed unchanged to PayTask.payV2 on the payment thread.
                        String resJson = response.body().getData().getResJson();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs
                                // off the main thread; true asks the SDK to show its own loading
                                // view.
                                PayTask alipay = new PayTask(FandanDaijiaoActivity.this);
                                Map<String, String> result = alipay.payV2(resJson, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Tagged with SDK_PAY_FLAG so handleMessage recognises it;
                                // messages with any other what value are ignored there.
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调起支付，结果通过 mHandler 回到主线程
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Maps null or "" to "" and returns any other string unchanged, so a missing string field
     * appears as an empty label instead of "null".
     */
    private String isNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

}
