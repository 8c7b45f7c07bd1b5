/*
 * Tests the member screen, its purchase records, the message list, the feedback form and the two
 * web pages, mostly against the local ApiServer. Most tests sign in a fresh user through
 * Host.signIn, start an activity, and then use Host.idleUntil until the asynchronous server
 * answers show on screen. Orders are sometimes posted straight to the server so that a screen has
 * data to list. recordRowsShowStatesAndPayTypes binds RecordAdapter rows without any activity. The
 * payment test first sets the stored userId and orMember preferences to act as a visitor, then as
 * an unknown member. It then reaches the private mHandler field to feed in a payment result.
 */
package com.example.vehicleapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.activity.AboutActivity;
import com.example.vehicleapp.activity.FeedbackActivity;
import com.example.vehicleapp.activity.LoginActivity;
import com.example.vehicleapp.activity.MessageActivity;
import com.example.vehicleapp.activity.NewsInfoActivity;
import com.example.vehicleapp.activity.RecordActivity;
import com.example.vehicleapp.activity.UserInfoActivity;
import com.example.vehicleapp.adapter.RecordAdapter;
import com.example.vehicleapp.bean.BuyRecordData;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Scanner;

import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.layout;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static com.example.vehicleapp.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership, its records, messages, feedback, the news page and About us. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * Runs once per test class, but the server starts only once in the JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void memberPicksAPlanAndBothPaymentsEndUnpaid() throws Exception {
        String phone = Host.newPhone();
        Host.signIn(phone, "abc123");
        // The plans and the user load asynchronously, so the test waits for four grid items and a
        // non-empty phone line.
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.grid_recly);
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 4 && !text(a, R.id.user_phone).isEmpty()));
        assertEquals(phone, text(a, R.id.user_phone));
        assertEquals("普通用户  剩余0天", text(a, R.id.user_member));
        // The first plan is preselected, so the pay label shows its price before any tap.
        assertEquals("￥30", text(a, R.id.payNum));
        // The grid is laid out again before reading its children, so the row views reflect the
        // current adapter data.
        layout(grid);
        assertEquals("90天", text(grid.getChildAt(1), R.id.item_user_day));
        click(grid.getChildAt(1).findViewById(R.id.item_user_rl));
        assertEquals("￥80", text(a, R.id.payNum));
        layout(grid);
        // The selected plan's money text turns #25A4E9 and the others stay #333333, read through
        // moneyColor.
        assertEquals(Color.parseColor("#25A4E9"), moneyColor(grid, 1));
        assertEquals(Color.parseColor("#333333"), moneyColor(grid, 0));

        // With the default payment choice, paying ends in the failure toast under Robolectric.
        // radioButton2 takes the WeChat path, which reports WeChat missing.
        click(a, R.id.startPay);
        assertTrue(Host.idleUntil(() -> toast("支付失败")));
        click(a, R.id.radioButton2);
        click(a, R.id.startPay);
        assertTrue(Host.idleUntil(() -> toast("未安装微信或微信版本过低")));
    }

    @Test
    public void recordsListTheUsersOrders() throws Exception {
        int uid = Host.signIn(Host.newPhone(), "abc123");
        // Posts two orders straight to the server: 90 days with orderType 1, then 30 days with
        // orderType 0.
        Host.post("/memberOrder/payMemberOrderApp", "uid", "" + uid, "orderDays", "90", "orderType", "1", "orderMoney", "80");
        Host.post("/memberOrder/payMemberOrderApp", "uid", "" + uid, "orderDays", "30", "orderType", "0", "orderMoney", "30");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(a, R.id.toolbar_rightText);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());

        RecordActivity r = Robolectric.buildActivity(RecordActivity.class, next).setup().get();
        RecyclerView list = r.findViewById(R.id.record_recyl);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        layout(list);
        // Child 0 is the order posted last, so the list runs newest first. orderType 0 shows
        // WeChat and orderType 1 shows Alipay.
        View last = list.getChildAt(0);
        assertEquals("未完成", text(last, R.id.record_item_state));
        assertEquals("支付方式：微信", text(last, R.id.record_item_type));
        assertEquals("充值天数：30天", text(last, R.id.record_item_day));
        assertEquals("30元", text(last, R.id.record_item_money));
        // The date must match the pattern yyyy-MM-dd HH:mm:ss.
        assertTrue(text(last, R.id.record_item_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("支付方式：支付宝", text(list.getChildAt(1), R.id.record_item_type));
        assertEquals("充值天数：90天", text(list.getChildAt(1), R.id.record_item_day));
    }

    @Test
    public void messagesShowTheUsersLog() throws Exception {
        String phone = Host.newPhone();
        Host.signIn(phone, "abc123");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_recyl);
        // Registration alone leaves exactly one message, the welcome text that contains the phone
        // number.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        assertEquals("注册成功", text(list.getChildAt(0), R.id.message_title));
        assertEquals("欢迎使用，您已用手机号" + phone + "注册成功", text(list.getChildAt(0), R.id.message_content));
        // The message time is only checked to start with the century digits, because its exact
        // value depends on the clock.
        assertTrue(text(list.getChildAt(0), R.id.message_time).startsWith("20"));
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        Host.signIn(Host.newPhone(), "abc123");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(a, R.id.feedback_name, "张三");
        type(a, R.id.feedback_phone, "13912345678");
        type(a, R.id.feedback_content, "违章查询结果不全");
        click(a, R.id.confirm);
        assertTrue(Host.idleUntil(() -> toast("提交成功，感谢您的反馈")));
        // The form closes itself after the server accepts the feedback.
        assertTrue(a.isFinishing());
    }

    @Test
    public void newsAndAboutShowTheServersPages() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 2);
        // The news id travels in a bundle under "data", and the page URL is built from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("data", bundle);
        // Returns the URL the WebView was told to load. The page itself is fetched separately by
        // page().
        String news = loaded(Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get());
        assertEquals("http://203.0.113.10:8080/news/showNewsOneApp?id=2", news);
        assertTrue(page(news).contains("<h1>夏季高温行车，这五项检查不能少</h1>"));
        String about = loaded(Robolectric.buildActivity(AboutActivity.class).setup().get());
        assertEquals("http://203.0.113.10:8080/news/aboutUsApp", about);
        assertTrue(page(about).contains("<h1>关于我们</h1>"));
    }

    @Test
    public void feedbackRefusesEmptyFields() throws Exception {
        // No sign-in here, so no user is stored and the server refuses the final submit.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(a, R.id.confirm);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_name, "张三");
        click(a, R.id.confirm);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_phone, "13912345678");
        // Whitespace-only text still counts as empty, so the content check trims its input.
        type(a, R.id.feedback_content, "   ");
        click(a, R.id.confirm);
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // refused by the server (no user stored yet): the form stays
        type(a, R.id.feedback_content, "违章查询结果不全");
        click(a, R.id.confirm);
        assertTrue(Host.idleUntil(() -> toast("用户不存在")));
        assertFalse(a.isFinishing());
    }

    @Test
    public void recordRowsShowStatesAndPayTypes() {
        Gson gson = new Gson();
        // GregorianCalendar months start at zero, so month 5 is June and the row reads 06.
        long time = new GregorianCalendar(2024, 5, 1, 15, 4, 5).getTimeInMillis();
        // Gson reads the unquoted keys leniently. orderdirection 1 gives the completed state and
        // ordertype 1 gives Alipay. Value 2 for both leaves both texts empty.
        BuyRecordData.DataBean paid = gson.fromJson("{orderdirection:1,ordertype:1,ordertime:" + time + "}",
                BuyRecordData.DataBean.class);
        BuyRecordData.DataBean other = gson.fromJson("{orderdirection:2,ordertype:2}", BuyRecordData.DataBean.class);
        RecordAdapter adapter = new RecordAdapter(R.layout.record_item, Arrays.asList(paid, other));
        View row = bind(adapter, 0);
        assertEquals("已完成", text(row, R.id.record_item_state));
        assertEquals("支付方式：支付宝", text(row, R.id.record_item_type));
        assertEquals("2024-06-01 15:04:05", text(row, R.id.record_item_date));
        row = bind(adapter, 1);
        assertEquals("", text(row, R.id.record_item_state));
        assertEquals("", text(row, R.id.record_item_type));
    }

    @Test
    public void paymentGateFailureAndSuccessOutcomes() throws Exception {
        // a visitor sees the visitor name, no member line, and paying asks to log in first
        int visitor = Host.post("/user/orVisitorApp").getAsJsonObject("data").get("id").getAsInt();
        // A visitor id from the server is stored with orMember 0, which makes the screen treat the
        // user as a visitor.
        SharedPreferencesUtils.setParam("userId", visitor);
        SharedPreferencesUtils.setParam("orMember", 0);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(a, R.id.user_phone).startsWith("游客")));
        assertEquals(View.GONE, a.findViewById(R.id.user_member).getVisibility());
        click(a, R.id.startPay);
        // Login is started for a result, so the intent is read along with its request code.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10011, login.requestCode);

        // an order the server refuses (unknown user) ends in the order failure message
        SharedPreferencesUtils.setParam("userId", 999999);
        SharedPreferencesUtils.setParam("orMember", 1);
        // userId 999999 is set with orMember 1, so the plans still load but the server refuses the
        // order.
        UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView grid = b.findViewById(R.id.grid_recly);
        // The test waits for the plans first. Paying before they arrive gives the wait-for-prices
        // toast instead.
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 4));
        click(b, R.id.startPay);
        assertTrue(Host.idleUntil(() -> toast("订单生产失败，请重试")));

        // Alipay's answer 9000 (given here by the test, never by the SDK) is a paid order
        Field field = UserInfoActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(b);
        // Message what 1 carries a map shaped like the payment SDK's result. dispatchMessage runs
        // synchronously, so the toast is checked without idling.
        handler.dispatchMessage(handler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")));
        assertTrue(toast("支付成功"));
        // the plans load anew after it: paying before they are back asks to wait
        click(b, R.id.startPay);
        assertTrue(toast("未获取到会员价格，请稍后重试"));
    }

    private static int moneyColor(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so callers
        // run layout(grid) first.
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_user_money)).getCurrentTextColor();
    }

    /**
     * The cast is unchecked because RecordAdapter's holder type is generic.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecordAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String loaded(Activity activity) {
        // Robolectric's WebView shadow records the last URL loaded but does not fetch it.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Downloads the whole page through the JVM proxy.
     */
    private static String page(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
