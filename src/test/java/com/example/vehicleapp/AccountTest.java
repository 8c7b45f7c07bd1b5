/*
 * Robolectric tests that drive LoginActivity and PersonInfoActivity against a server that
 * Host.startServer starts once per class. They check the screen text, toasts, dialogs and the ints
 * left in the "config" preferences. Each test takes its own number from Host.newPhone. Host
 * helpers type, click, press dialog buttons, and idle the main looper until a condition holds. The
 * login controller is kept in a field so that @After can destroy it, which stops any code
 * countdown still running.
 */
package com.example.vehicleapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.vehicleapp.activity.LoginActivity;
import com.example.vehicleapp.activity.PersonInfoActivity;
import com.example.vehicleapp.activity.PhotoPickerActivity;
import com.example.vehicleapp.app.App;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.dialogText;
import static com.example.vehicleapp.Host.layout;
import static com.example.vehicleapp.Host.positive;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static com.example.vehicleapp.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password and profile, and LoginActivity's rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set by startLogin; destroying it after each test stops any countdown that a code request
     * started.
     */
    private ActivityController<LoginActivity> login;

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @After
    public void stopCountdown() {
        // Stays null when a test never opens the login screen, or has already destroyed it itself.
        if (login != null) {
            login.destroy();
        }
    }

    @Test
    public void logInStoresTheUser() throws Exception {
        String phone = Host.newPhone();
        // The account exists on the server while the app is logged out, so only the login form can
        // store the user.
        int id = registered(phone, "abc12345");
        LoginActivity a = startLogin();
        type(a, R.id.account, phone);
        type(a, R.id.password, "abc12345");
        click(a, R.id.sign_in_button);
        assertTrue(Host.idleUntil(a::isFinishing));
        assertEquals(10011, shadowOf(a).getResultCode());
        assertEquals(id, SharedPreferencesUtils.getIntParam("userId", -1));
        // After a successful login, the stored id must equal the server's id and orMember must be
        // 1.
        assertEquals(1, SharedPreferencesUtils.getIntParam("orMember", -1));
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        String phone = Host.newPhone();
        LoginActivity a = startLogin();
        click(a, R.id.register_view);
        type(a, R.id.phoneNum_1, phone);
        TextView getCode = a.findViewById(R.id.vrifyCode);
        click(a, R.id.vrifyCode);
        // Waiting for 59S proves the countdown has ticked at least once; the button stays disabled
        // while it runs.
        assertTrue(Host.idleUntil(() -> "59S后重新获取".equals(getCode.getText().toString())));
        assertFalse(getCode.isEnabled());
        type(a, R.id.vrify, sentCode(a));
        type(a, R.id.password_1, "abc12345");
        click(a, R.id.add_account_button);
        assertTrue(Host.idleUntil(() -> "注册成功，是否直接登录？".equals(dialogText())));
        // Answering yes logs in at once. The expected id is then fetched by logging in directly on
        // the server with the same credentials.
        positive();
        assertTrue(Host.idleUntil(a::isFinishing));
        int id = Host.post("/user/loginApp", "phone", phone, "password", "abc12345").getAsJsonObject("data").get("id").getAsInt();
        assertEquals(id, SharedPreferencesUtils.getIntParam("userId", -1));
    }

    @Test
    public void forgottenPasswordIsResetThenLogIn() throws Exception {
        String phone = Host.newPhone();
        int id = registered(phone, "abc12345");
        LoginActivity a = startLogin();
        click(a, R.id.forget_password);
        type(a, R.id.phoneNum_3, phone);
        TextView getCode = a.findViewById(R.id.vrifyCode_3);
        click(a, R.id.vrifyCode_3);
        assertTrue(Host.idleUntil(() -> "60S后重新获取".equals(getCode.getText().toString())));
        assertFalse(getCode.isEnabled());
        type(a, R.id.vrify_3, sentCode(a));
        // The new password goes into both reset fields. The stored id afterwards shows that the
        // login after the reset succeeded.
        type(a, R.id.password_13, "xyz98765");
        type(a, R.id.password_23, "xyz98765");
        click(a, R.id.confirm);
        assertTrue(Host.idleUntil(() -> "密码修改成功，是否直接登录？".equals(dialogText())));
        positive();
        assertTrue(Host.idleUntil(a::isFinishing));
        assertEquals(id, SharedPreferencesUtils.getIntParam("userId", -1));
    }

    /**
     * Native graphics lets the picked PNG decode to a real bitmap whose 40-pixel width the avatar
     * check can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileChangesTheAvatarAndLogsOut() throws Exception {
        String phone = Host.newPhone();
        int id = Host.signIn(phone, "abc12345");
        // The profile screen takes its phone, avatar and member text from the "data" bundle extra.
        Bundle data = new Bundle();
        data.putString("phone", phone);
        data.putString("userImg", "");
        data.putString("member", "普通用户");
        Intent intent = new Intent(App.getContext(), PersonInfoActivity.class).putExtra("data", data);
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        assertEquals("普通用户", text(a, R.id.vipDengji));
        assertEquals(phone, text(a, R.id.phoneNum));

        // A 40×40 PNG in the public pictures folder gives the photo picker an image for its list.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(album, "face.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, R.id.userImg);
        // The avatar click starts the picker for a result, and that intent is used to build the
        // picker activity itself.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        layout(picker.findViewById(R.id.photo_recly)).getChildAt(0).findViewById(R.id.photo_img).performClick();
        // Passing the picker's result code and intent back to the profile screen completes the
        // round trip that the avatar click began.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Host.idleUntil(() -> toast("头像更新成功")));
        ImageView avatar = a.findViewById(R.id.userImg);
        // A width of 40 confirms the avatar shows the uploaded picture rather than some other
        // image.
        assertTrue(Host.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40));
        String url = Host.post("/user/showMemberDaysApp", "uid", "" + id).getAsJsonObject("data").get("photoUrl").getAsString();
        assertTrue(url, url.endsWith(".png"));

        click(a, R.id.logout);
        // Confirms the logout first; the success dialog that follows is closed afterwards, which
        // finishes the screen.
        positive();
        assertTrue(Host.idleUntil(() -> "退出当前账号成功！".equals(dialogText())));
        positive();
        assertTrue(a.isFinishing());
        // orMember is reset to 0, not removed, because a removed key would read -1.
        assertEquals(0, SharedPreferencesUtils.getIntParam("orMember", -1));
        // Using id as the default makes a removed key fail this check too. Logout must therefore
        // leave a userId different from the old one.
        assertNotEquals(id, SharedPreferencesUtils.getIntParam("userId", id));
    }

    @Test
    public void aCodeAnsweredAfterLeavingThePageCountsDownOnce() throws Exception {
        LoginActivity a = startLogin();
        TextView getCode = a.findViewById(R.id.vrifyCode);
        click(a, R.id.register_view);
        type(a, R.id.phoneNum_1, Host.newPhone());
        getCode.performClick();
        // Leaves the register page before the code reply arrives; the reply still starts the
        // countdown on the same button.
        a.onBackPressed(); // before the server answers
        assertTrue(Host.idleUntil(() -> getCode.getText().toString().endsWith("S后重新获取")));
        // back on the page, a second code: its countdown replaces the first one, which stops with the screen
        click(a, R.id.register_view);
        click(getCode);
        // Waits for every OkGo call to finish, then sleeps and idles so the replies' main-thread
        // work runs.
        assertTrue(Host.idleUntil(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the screen must stop the remaining countdown. The field is cleared so @After
        // does not destroy it a second time.
        login.destroy();
        login = null;
        String shown = getCode.getText().toString();
        // Just over a second would show at least one more tick if any countdown were still
        // running.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, getCode.getText().toString());
    }

    @Test
    public void loginRefusesBadPhonesAndPasswords() throws Exception {
        String phone = Host.newPhone();
        registered(phone, "abc12345");
        LoginActivity a = startLogin();
        // Each row holds a phone, a password and the expected last toast. A 10-digit number and an
        // 11-digit number starting 120 fail the phone check. An empty password, a digits-only
        // password and a 7-character password each fail the password check.
        String[][] cases = {
                {"1380000000", "abc12345", "请先填写正确的电话号码！"},
                {"12012345678", "abc12345", "请先填写正确的电话号码！"},
                {phone, "", "请输入密码"},
                {phone, "12345678", "密码为8-16位的数字和字母组合，不能有特殊字符"},
                {phone, "abc1234", "密码为8-16位的数字和字母组合，不能有特殊字符"},
        };
        for (String[] c : cases) {
            type(a, R.id.account, c[0]);
            type(a, R.id.password, c[1]);
            ShadowToast.reset();
            click(a, R.id.sign_in_button);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            // The length toast must appear only for the number that is not 11 digits, alongside
            // the general phone message.
            assertEquals(c[0].length() != 11, ShadowToast.showedToast("手机号应为11位数"));
        }
        type(a, R.id.password, "abc99999");
        click(a, R.id.sign_in_button);
        // A password in the right format but wrong reaches the server, which answers 密码错误; the
        // screen stays open and nothing is stored.
        assertTrue(Host.idleUntil(() -> toast("密码错误")));
        assertFalse(a.isFinishing());
        assertEquals(-1, SharedPreferencesUtils.getIntParam("userId", -1));

        TextView account = a.findViewById(R.id.account);
        TextView password = a.findViewById(R.id.password);
        account.setText("12012345678");
        password.setText("abc12");
        // Moving focus back and forth makes each field run its own check, which shows as error
        // text on the field rather than as a toast.
        account.requestFocus();
        password.requestFocus();
        account.requestFocus();
        assertEquals("号码不合法", String.valueOf(account.getError()));
        assertEquals("密码不能为空且小于6位", String.valueOf(password.getError()));
    }

    @Test
    public void registerAndResetCheckTheCode() throws Exception {
        String phone = Host.newPhone();
        registered(phone, "abc12345");
        LoginActivity a = startLogin();
        click(a, R.id.register_view);
        TextView getCode = a.findViewById(R.id.vrifyCode);
        click(a, R.id.vrifyCode);
        // Asking for a code with no phone typed is refused, and the button stays enabled.
        assertEquals("请先填写正确的电话号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        type(a, R.id.phoneNum_1, phone);
        type(a, R.id.password_1, "abc12345");
        click(a, R.id.add_account_button);
        // Submitting before any code has been requested is refused, even with a valid phone and
        // password.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.vrifyCode);
        assertTrue(Host.idleUntil(() -> "60S后重新获取".equals(getCode.getText().toString())));
        click(a, R.id.add_account_button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = sentCode(a);
        type(a, R.id.vrify, code + "0");
        click(a, R.id.add_account_button);
        assertEquals("验证码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.vrify, code);
        click(a, R.id.add_account_button);
        // A correct code for a number that is already registered passes every local check and is
        // refused by the server.
        assertTrue(Host.idleUntil(() -> toast("该手机号已注册")));

        // Back returns to the login scroll view and resets the code button's text and enabled
        // state.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_scroll).getVisibility());
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        click(a, R.id.forget_password);
        type(a, R.id.phoneNum_3, Host.newPhone());
        type(a, R.id.password_13, "xyz98765");
        click(a, R.id.vrifyCode_3);
        // The next line types the code, so the test first waits for the reply to store it.
        assertTrue(Host.idleUntil(() -> !sentCode(a).isEmpty()));
        type(a, R.id.vrify_3, sentCode(a));
        click(a, R.id.confirm);
        // With a correct code, the reset form still checks the repeated password before it calls
        // the server.
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.password_23, "xyz98766");
        click(a, R.id.confirm);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.password_23, "xyz98765");
        click(a, R.id.confirm);
        // A number that was never registered passes every local check and is refused by the
        // server.
        assertTrue(Host.idleUntil(() -> toast("该手机号未注册")));
    }

    private LoginActivity startLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        return login.get();
    }

    /** A user the server knows; the app itself stays logged out. */
    private static int registered(String phone, String password) throws Exception {
        int id = Host.signIn(phone, password);
        // commit, not apply, so the cleared file is written before the test opens the login
        // screen.
        App.getContext().getSharedPreferences("config", 0).edit().clear().commit();
        return id;
    }

    /** The code the server sent (what the user reads in the SMS). */
    private static String sentCode(LoginActivity a) throws Exception {
        Field f = LoginActivity.class.getDeclaredField("vrifyCodeNum");
        // The field is private, so setAccessible is needed before it can be read.
        f.setAccessible(true);
        return (String) f.get(a);
    }
}
