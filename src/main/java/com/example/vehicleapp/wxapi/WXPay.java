/*
 * Wraps the WeChat SDK for payment. init builds one shared instance registered with an app id.
 * doWXPay checks the client and the order fields, then sends a PayReq. The result comes back later
 * through WXPayEntryActivity into onResp, which reports once and then clears the stored callback.
 * A second doWXPay before the first result replaces the first callback.
 */
package com.example.vehicleapp.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.example.vehicleapp.bean.WeixinResult;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，结果由WXPayEntryActivity交回
 */
public class WXPay {

    public static final int NO_OR_LOW_WX = 1;   //未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;  //支付参数错误
    public static final int ERROR_PAY = 3;  //支付失败

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess(); //支付成功

        void onError(int error_code);   //支付失败

        void onCancel();    //支付取消
    }

    public WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        mWXPay = new WXPay(context, wx_appid);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 发起微信支付
     */
    public void doWXPay(Context context, WeixinResult.DataBean data, WXPayResultCallBack callback) {
        // Checked first: a missing or outdated WeChat app reports NO_OR_LOW_WX before any order
        // field is looked at.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }

        if (TextUtils.isEmpty(data.getAppId()) || TextUtils.isEmpty(data.getPartnerId())
                || TextUtils.isEmpty(data.getPrepayId()) || TextUtils.isEmpty(data.getPackageValue())
                || TextUtils.isEmpty(data.getNonceStr()) || TextUtils.isEmpty(data.getTimeStamp())
                || TextUtils.isEmpty(data.getSign())) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }

        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();

        // Set before sendReq, and cleared if sendReq returns false. A failed send then reports
        // ERROR_PAY exactly once and leaves no callback for onResp.
        mCallback = callback;
        if (!mWXApi.sendReq(req)) {
            mCallback = null;
            callback.onError(ERROR_PAY);
        }
    }

    /**
     * 微信返回的支付结果
     */
    public void onResp(int error_code) {
        // No pending payment, so a late or duplicate response is dropped.
        if (mCallback == null) {
            return;
        }
        if (error_code == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            // Every other error code becomes ERROR_PAY, and the SDK's own code is not passed on.
            mCallback.onError(ERROR_PAY);
        }
        mCallback = null;
    }
}
