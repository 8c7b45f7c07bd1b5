/*
 * Runs login, registration and password reset in one activity by switching between three
 * ScrollViews, with visiblePage (1, 2 or 3) recording which one shows. Registration and reset
 * first ask the server for a verification code through getVifyCode, which stores the reply in
 * vrifyCodeNum and starts a 60-second countdown. A Timer thread posts a message every second, and
 * the main-thread Handler rewrites the button text. register2Server and updatePassword compare the
 * typed code with vrifyCodeNum before posting, then offer to log in. login2Server saves the user
 * id, returns result code 10011 to the caller and finishes.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.LoginData;
import com.example.vehicleapp.bean.StateResult;
import com.example.vehicleapp.bean.VrifyData;
import com.example.vehicleapp.utils.AlertDialogUtil;
import com.example.vehicleapp.utils.CodeUtils;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//登录,注册,修改密码
public class LoginActivity extends AppCompatActivity {

    // UI references.
    @BindView(R.id.phoneNum_1)
    AutoCompleteTextView phoneNum;//手机号
    @BindView(R.id.password)
    AutoCompleteTextView password;//密码
    @BindView(R.id.vrify)
    AutoCompleteTextView vrify;//验证码
    @BindView(R.id.account)
    AutoCompleteTextView account;//用户名
    @BindView(R.id.password_1)
    AutoCompleteTextView password_1;//注册密码密码
    @BindView(R.id.register_view)
    TextView registerView;//注册
    @BindView(R.id.forget_password)
    TextView forgetPassword;//忘记密码
    @BindView(R.id.vrifyCode)
    TextView vrifyCode;//验证码
    @BindView(R.id.sign_in_button)
    Button signInButton;//登录
    @BindView(R.id.add_account_button)
    Button addAccountButton;//注册

    @BindView(R.id.phoneNum_3)
    AutoCompleteTextView phoneNum3;//手机号
    @BindView(R.id.vrify_3)
    AutoCompleteTextView vrify3;//验证码
    @BindView(R.id.password_13)
    AutoCompleteTextView password13;//修改密码密码
    @BindView(R.id.password_23)
    AutoCompleteTextView password23;//再次输入密码
    @BindView(R.id.vrifyCode_3)
    TextView vrifyCode3;//修改密码验证码
    @BindView(R.id.forget_scroll)
    ScrollView forgetScroll;//forget
    @BindView(R.id.register_scroll)
    ScrollView registerScroll;//register_scroll
    @BindView(R.id.login_scroll)
    ScrollView loginScroll;//login_scroll

    /**
     * Countdown timer. It is null when no countdown runs, and timerTask replaces it each time a
     * new countdown starts.
     */
    private Timer timer;
    private CodeUtils codeUtils;


    /**
     * Seconds left in the countdown. The handler shows this value and then decrements it, so
     * timerTask resets it to 60 for each new countdown.
     */
    private int onceNum = 60;

    /**
     * Code returned by the send request. Empty means no code was requested on the current page,
     * and every page switch clears it, so each page needs its own request.
     */
    private String vrifyCodeNum = "";//后台获取的验证码

    /**
     * 处理计时器标志
     */
    private final int MSG_UPDATE_TIME = 2;
    /**
     * Button whose label the countdown rewrites. Page switches and onBackPressed also use it to
     * restore the label when leaving a page mid-countdown.
     */
    TextView vrifyCodeTemp = null;//获取验证码

    /**
     * The handler is built while the activity is constructed on the main thread, so ticks from the
     * Timer thread run here, where views may be touched. Each tick picks the code button of the
     * visible page; on page 1 the previous choice stays. Starting from 60, the first tick shows
     * 60S, later ticks show 59S down to 1S, and the 61st tick, about 60 seconds in, sees 0,
     * re-enables the button and stops the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (visiblePage) {
                case 2:
                    vrifyCodeTemp = vrifyCode;
                    break;
                case 3:
                    vrifyCodeTemp = vrifyCode3;
                    break;
            }
            if (onceNum == 0) {
                vrifyCodeTemp.setEnabled(true);
                vrifyCodeTemp.setText("获取验证码");
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            } else {
                vrifyCodeTemp.setText(onceNum + "S后重新获取");
                onceNum--;
            }
        }
    };


    //1000ms
    private long ONECE_TIME = 1000;

    /**
     * Cancels any running countdown before starting a new one, so the older timer stops posting
     * ticks. Delay 0 makes the first label appear at once.
     */
    private void timerTask() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        onceNum = 60;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        };
        timer.schedule(task, 0, ONECE_TIME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // One shared listener checks these five fields when they lose focus. The reset page's
        // fields get no focus check.
        phoneNum.setOnFocusChangeListener(onFocusChangeListener);
        vrify.setOnFocusChangeListener(onFocusChangeListener);
        password_1.setOnFocusChangeListener(onFocusChangeListener);
        password.setOnFocusChangeListener(onFocusChangeListener);
        account.setOnFocusChangeListener(onFocusChangeListener);
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (view.getId()) {
                case R.id.phoneNum_1: {
                    String phoneStr = phoneNum.getText().toString().trim();
                    // isPhone shows its own toast for a wrong length. Leaving this field with 10
                    // digits therefore both shows a toast and sets the error, while an empty field
                    // only sets the error.
                    if (hasFocus == false && (TextUtils.isEmpty(phoneStr) || !isPhone(phoneStr))) {
                        phoneNum.setError("号码不合法");
                    }
                    break;
                }
                case R.id.vrify: {
                    String vrifyStr = vrify.getText().toString().trim();
                    // Only the length of six is checked here. The real comparison with
                    // vrifyCodeNum happens on submit.
                    if (hasFocus == false && (TextUtils.isEmpty(vrifyStr) || vrifyStr.length() != 6)) {
                        vrify.setError("验证码错误");
                    }
                    break;
                }
                case R.id.account: {
                    String accountStr = account.getText().toString().trim();
                    if (hasFocus == false && (TextUtils.isEmpty(accountStr) || !isPhone(accountStr))) {
                        account.setError("号码不合法");
                    }
                    break;
                }
                case R.id.password_1: {
                    String password_1Str = password_1.getText().toString().trim();
                    if (hasFocus == false && (TextUtils.isEmpty(password_1Str) || password_1Str.length() < 6)) {
                        password_1.setError("密码不能为空且小于6位");
                    }
                    break;
                }
                case R.id.password: {
                    String passwordStr = password.getText().toString().trim();
                    if (hasFocus == false && (TextUtils.isEmpty(passwordStr) || passwordStr.length() < 6)) {
                        password.setError("密码不能为空且小于6位");
                    }
                    break;
                }
            }
        }
    };


    private int visiblePage = 1;

    //请求验证码
    private void getVifyCode() {
        // Page 1 has no code field, so phone stays empty and the check below refuses the request
        // with a toast.
        String phone = "";
        switch (visiblePage) {
            case 1:
                break;
            case 2:
                phone = phoneNum.getText().toString().trim();
                break;
            case 3:
                phone = phoneNum3.getText().toString().trim();
                break;
        }
        if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
            ToastUtil.showToast("请先填写正确的电话号码！");
            return;
        }
        // The button stays disabled until the countdown ends or the request fails, which blocks
        // repeated sends. The reference is also stored so the handler and page switches can
        // restore it.
        final TextView pageVrifyCode = visiblePage == 3 ? vrifyCode3 : vrifyCode;
        pageVrifyCode.setEnabled(false);
        vrifyCodeTemp = pageVrifyCode;


        OkGo.<VrifyData>post(Urls.sendCode)//
                .tag(Urls.sendCode)
                .params("phone", phone)
                .execute(new JsonCallback<VrifyData>(VrifyData.class) {
                    @Override
                    public void onSuccess(Response<VrifyData> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // A null response or body returns before this point, so no countdown
                        // starts in that case.
                        timerTask();
                        // isNull turns a missing code into an empty string, which the submit
                        // checks treat as no code requested.
                        vrifyCodeNum = isNull(response.body().getCharValue());
                        Log.i("loggeri", "LoginActivity---onSuccess");

                    }

                    @Override
                    public void onError(Response<VrifyData> response) {
                        super.onError(response);
                        // Re-enables the button so the user can retry after a failed send.
                        pageVrifyCode.setEnabled(true);
                    }
                });
    }


    //登录
    private void loginInfo() {

        // Login reads the account field; phoneNum belongs to the registration page.
        String phone = account.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
            ToastUtil.showToast("请先填写正确的电话号码！");
            return;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // Login uses the 8 to 16 letters-and-digits rule, so a 7-character password passes the
        // focus check (which only needs 6) but is refused here.
        if (!isPassword(passwordStr)) {
            ToastUtil.showToast("密码为8-16位的数字和字母组合，不能有特殊字符");
            return;
        }
        login2Server(phone, passwordStr);
    }


    private void login2Server(String phone, String passwordStr) {
        OkGo.<LoginData>post(Urls.login)//
                .tag(Urls.login)
                .params("phone", phone)//手机号
                .params("password", passwordStr)//密码
                .execute(new JsonCallback<LoginData>(LoginData.class) {
                    @Override
                    public void onSuccess(Response<LoginData> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // Code 1 is the server's success value. Any other code shows the server's
                        // describe text after passing it through isNull.
                        if (response.body().getCode() == 1) {
                            // Saves the id and a member flag of 1 in shared preferences. It then
                            // returns the photo URL to the caller under result code 10011 and
                            // closes this screen.
                            SharedPreferencesUtils.setParam("userId", response.body().getData().getId());
                            SharedPreferencesUtils.setParam("orMember", 1);
                            Intent intent = new Intent();
                            intent.putExtra("userImg", isNull(response.body().getData().getPhotoUrl()));
                            setResult(10011, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(isNull(response.body().getDescribe()));
                        }
                    }

                    @Override
                    public void onError(Response<LoginData> response) {
                        super.onError(response);
                        ToastUtil.showToast("登录失败，请重试");
                    }
                });
    }


    /**
     * Treats null and empty the same, returning an empty string so callers need no null check.
     */
    private String isNull(String Str) {
        if (TextUtils.isEmpty(Str)) {
            return "";
        }
        return Str;
    }

    /**
     * 验证手机格式
     */
    public boolean isPhone(String number) {
        // A wrong length also shows a toast here, so callers that check a phone number get this
        // message too.
        if (number.length() != 11) {
            ToastUtil.showToast("手机号应为11位数");
            return false;
        } else {
            // After the length check, the pattern requires one of the listed three-digit prefixes
            // plus eight digits. For example, 138 followed by eight digits matches, while 120
            // followed by eight digits fails because there is no 12x branch.
            Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$");
            Matcher m = p.matcher(number);
            return m.matches();
        }
    }

    /**
     * @return 8-16位的数字和字母组合，不可以有特殊符号
     */
    public boolean isPassword(String Password) {
        // Early exit for short input; the pattern below would also reject it.
        if (Password.length() < 8) {
            return false;
        }
        // The two lookaheads reject strings made only of digits or only of letters, and the
        // character class allows just letters and digits, 8 to 16 of them. abc12345 passes;
        // 12345678 and abcdefgh fail; abc_1234 fails on the underscore.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
        Matcher m = pattern.matcher(Password);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread and drops queued ticks so no message reaches the views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.register_view, R.id.forget_password, R.id.vrifyCode,
            R.id.sign_in_button, R.id.vrifyCode_3, R.id.add_account_button, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_view:
                // Opening registration clears any earlier code but leaves a running countdown
                // alone.
                vrifyCodeNum = "";
                visiblePage = 2;
                registerScroll.setVisibility(View.VISIBLE);
                loginScroll.setVisibility(View.GONE);
                break;
            case R.id.forget_password:
                vrifyCodeNum = "";
                visiblePage = 3;
                // Moving to the reset page stops a running countdown and restores its button.
                // Otherwise the handler would switch to vrifyCode3 partway through the count.
                if (vrifyCodeTemp != null) {
                    vrifyCodeTemp.setEnabled(true);
                    vrifyCodeTemp.setText("获取验证码");
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                }
                forgetScroll.setVisibility(View.VISIBLE);
                loginScroll.setVisibility(View.GONE);
                break;
            case R.id.vrifyCode_3:
            // Both code buttons share getVifyCode, which picks the phone field from visiblePage.
            case R.id.vrifyCode:
                getVifyCode();
                break;
            case R.id.sign_in_button:
                loginInfo();
                break;
            case R.id.add_account_button:
                register2Server();
                break;
            case R.id.confirm:
                updatePassword();
                break;
        }
    }

    //修改密码
    private void updatePassword() {
        final String phone3Str = phoneNum3.getText().toString().trim();
        String vrify3Str = vrify3.getText().toString().trim();
        final String password13Str = password13.getText().toString().trim();
        String password23Str = password23.getText().toString().trim();
        if (TextUtils.isEmpty(phone3Str) || !isPhone(phone3Str)) {
            ToastUtil.showToast("请先填写正确的电话号码！");
            return;
        }
        // Requires a code requested on this page. Every page switch clears vrifyCodeNum, so a code
        // fetched on the registration page is not carried over.
        if (TextUtils.isEmpty(vrifyCodeNum)) {
            ToastUtil.showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(vrify3Str)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password13Str)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password23Str)) {
            ToastUtil.showToast("请再次输入密码");
            return;
        }
        // The match check runs before the format check, so a mismatch is reported even when both
        // entries are badly formed.
        if (!password13Str.equals(password23Str)) {
            ToastUtil.showToast("两次密码输入不一致");
            return;
        }
        if (!isPassword(password13Str)) {
            ToastUtil.showToast("密码为8-16位的数字和字母组合，不能有特殊字符");
            return;
        }
        // The typed code is compared with the server's reply before sending, and is also sent as
        // charValue.
        if (!vrifyCodeNum.equals(vrify3Str)) {
            ToastUtil.showToast("验证码不正确,请重新输入");
            return;
        }
        OkGo.<StateResult>post(Urls.forgetPasswordApp)//
                .tag(Urls.forgetPasswordApp)
                .params("phone", phone3Str)//手机号
                .params("password", password13Str)//密码
                .params("charValue", vrify3Str)//验证码
                .execute(new JsonCallback<StateResult>(StateResult.class) {
                    @Override
                    public void onSuccess(Response<StateResult> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // On success, confirming the dialog logs in at once with the phone and
                            // new password. This calls login2Server directly and skips the sign-in
                            // form checks.
                            AlertDialogUtil alertDialogUtil = new AlertDialogUtil(LoginActivity.this);
                            alertDialogUtil.showDialog("密码修改成功，是否直接登录？");
                            alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                                @Override
                                public void setDialogPositiveButtonListener() {
                                    login2Server(phone3Str, password13Str);
                                }
                            });
                        } else {
                            ToastUtil.showToast(isNull(response.body().getDescribe()));
                        }
                    }

                    @Override
                    public void onError(Response<StateResult> response) {
                        super.onError(response);
                        ToastUtil.showToast("密码修改失败，请重试");
                    }
                });
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the registration or reset page, back returns to the login page and stops any
        // countdown. Only on the login page does back close the activity.
        if (visiblePage != 1) {
            vrifyCodeNum = "";
            visiblePage = 1;
            forgetScroll.setVisibility(View.GONE);
            registerScroll.setVisibility(View.GONE);
            loginScroll.setVisibility(View.VISIBLE);
            if (vrifyCodeTemp != null) {
                vrifyCodeTemp.setEnabled(true);
                vrifyCodeTemp.setText("获取验证码");
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        } else {
            super.onBackPressed();
        }
    }

    //注册
    private void register2Server() {
        // Checks run in this order: phone, code requested, code entered, password entered,
        // password format, code match. The first failure stops with a toast.
        final String phoneNumStr = phoneNum.getText().toString().trim();
        String vrifyStr = vrify.getText().toString().trim();
        final String password_1Str = password_1.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumStr) || !isPhone(phoneNumStr)) {
            ToastUtil.showToast("请先填写正确的电话号码！");
            return;
        }
        if (TextUtils.isEmpty(vrifyCodeNum)) {
            ToastUtil.showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(vrifyStr)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password_1Str)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (!isPassword(password_1Str)) {
            ToastUtil.showToast("密码为8-16位的数字和字母组合，不能有特殊字符");
            return;
        }
        if (!vrifyCodeNum.equals(vrifyStr)) {
            ToastUtil.showToast("验证码不正确,请重新输入");
            return;
        }
        OkGo.<StateResult>post(Urls.registerApp)//
                .tag(Urls.registerApp)
                .params("phone", phoneNumStr)//手机号
                .params("password", password_1Str)//密码
                .params("charValue", vrifyStr)//验证码
                .execute(new JsonCallback<StateResult>(StateResult.class) {
                    @Override
                    public void onSuccess(Response<StateResult> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // Success offers the same direct login as the reset flow, using the phone
                        // and password just registered.
                        if (response.body().getCode() == 1) {
                            AlertDialogUtil alertDialogUtil = new AlertDialogUtil(LoginActivity.this);
                            alertDialogUtil.showDialog("注册成功，是否直接登录？");
                            alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                                @Override
                                public void setDialogPositiveButtonListener() {
                                    login2Server(phoneNumStr, password_1Str);
                                }
                            });
                        } else {
                            ToastUtil.showToast(isNull(response.body().getDescribe()));
                        }
                    }

                    @Override
                    public void onError(Response<StateResult> response) {
                        super.onError(response);
                        ToastUtil.showToast("注册失败，请重试");
                    }
                });
    }
}
