/*
 * Robolectric tests of MainActivity, the home screen, run against the server started once per
 * class by Host.startServer. They cover the news list and its refresh, the banner and weather, oil
 * prices driven by location callbacks, the violation card, login-gated shortcuts and menu items,
 * the update dialog's APK download and the drawer header. The user is chosen before each activity
 * is built, through Host.signIn or by writing userId and orMember with SharedPreferencesUtils.
 * Opened screens are read from the shadow's started intents, often through opened(), and results
 * are fed back with receiveResult so the activity reloads; laidOut forces layout of the news list.
 */
package com.example.vehicleapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.example.vehicleapp.activity.AboutActivity;
import com.example.vehicleapp.activity.FadanActivity;
import com.example.vehicleapp.activity.JiaZhenListActivity;
import com.example.vehicleapp.activity.JiaZhengChaActivity;
import com.example.vehicleapp.activity.LoginActivity;
import com.example.vehicleapp.activity.MessageActivity;
import com.example.vehicleapp.activity.NewsInfoActivity;
import com.example.vehicleapp.activity.PersonInfoActivity;
import com.example.vehicleapp.activity.ShiguActivity;
import com.example.vehicleapp.activity.WeizhangActivity;
import com.example.vehicleapp.utils.FileUtils;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.view.VerticalTextview;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.layout;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Base URL for the raw OkHttp calls that fetch an image and upload it as a profile photo.
     */
    private static final String BASE = "http://203.0.113.10:8080";

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void homeShowsTheServersNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.main_recly);
        // The list counts as loaded at more than one item; the headline is read from the laid-out
        // child at index 1.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        assertEquals("重庆长寿区新增12处电子警察，下月起正式启用", text(layout(list).getChildAt(1), R.id.shouye_content));
        // banner slides and the weather of 长寿 with its car-wash advice
        final ViewPager slides = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // The banner should hold three slides; the weather text stays empty until its request
        // returns, so any text is waited for first.
        assertTrue(Host.idleUntil(() -> slides.getAdapter() != null));
        assertEquals(3, slides.getAdapter().getCount());
        final TextView weather = activity.findViewById(R.id.tianqi);
        assertTrue(Host.idleUntil(() -> weather.getText().length() > 0));
        assertEquals("多云  22~30℃", weather.getText().toString());
        assertEquals("适合洗车", text(activity, R.id.day_type));
    }

    @Test
    public void oilPricesFollowTheLocation() throws Exception {
        MainActivity activity = laidOut(Robolectric.buildActivity(MainActivity.class).setup().get());
        final VerticalTextview prices = activity.findViewById(R.id.youjia);
        // Locations go straight into the activity's listener; the province picks the price table,
        // and the first line shown is 0#.
        activity.mLocationListener.onLocationChanged(location("重庆市", 0));
        assertTrue(Host.idleUntil(() -> "0#  7.74".equals(((TextView) prices.getCurrentView()).getText().toString())));
        // Advancing the main looper by 2000 ms moves the VerticalTextview to its next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // 89# and 90# are not sold (0) there: the next line is 92#
        assertEquals("92#  8.09", ((TextView) prices.getCurrentView()).getText().toString());
        // each province has its own prices
        activity.mLocationListener.onLocationChanged(location("四川省", 0));
        assertTrue(Host.idleUntil(() -> "0#  7.79".equals(((TextView) prices.getCurrentView()).getText().toString())));
        activity.mLocationListener.onLocationChanged(location("北京市", 0));
        assertTrue(Host.idleUntil(() -> "0#  7.66".equals(((TextView) prices.getCurrentView()).getText().toString())));

        // An empty province with error code 12 gives a toast at once, read directly, while a
        // province without prices is known only after the request, so that toast is awaited.
        activity.mLocationListener.onLocationChanged(location("", 12));
        assertEquals("没有获取到当前城市，所以无法得到今日油价", ShadowToast.getTextOfLatestToast());
        activity.mLocationListener.onLocationChanged(location("台湾省", 0));
        assertTrue(Host.idleUntil(() -> toast("暂无该省份的今日油价")));
    }

    @Test
    public void violationCardShowsTheFirstCarOrAddCar() throws Exception {
        int uid = Host.signIn(Host.newPhone(), "pass123");
        MainActivity activity = laidOut(Robolectric.buildActivity(MainActivity.class).setup().get());
        final View addCar = activity.findViewById(R.id.addCar);
        // A new member has no cars: add-car shows and the violation card weizhangRl stays hidden.
        assertTrue(Host.idleUntil(() -> addCar.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.weizhangRl).getVisibility());

        addCar.performClick();
        Intent cars = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeizhangActivity.class.getName(), cars.getComponent().getClassName());
        // While the car screen is open, a car is added on the server and selectExit is posted;
        // RESULT_OK with no data then makes home show its plate and totals 3, 5 and 450, hide
        // add-car and show more_data.
        String carId = Host.post("/car/addCarApp", "uid", "" + uid, "carNum", "渝A12345", "city", "重庆",
                "cityCode", "500100", "engineNum", "E1", "frameNum", "F1").get("data").getAsString();
        Host.post("/violate/selectExit", "uid", "" + uid, "carId", carId);
        shadowOf(activity).receiveResult(cars, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(() -> "渝A12345".equals(text(activity, R.id.chepai))));
        assertEquals("3", text(activity, R.id.weichuli));
        assertEquals("5", text(activity, R.id.koufen));
        assertEquals("450", text(activity, R.id.fakuan));
        assertEquals(View.GONE, addCar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_data).getVisibility());
    }

    @Test
    public void shortcutsAndMenuOpenTheirScreensBehindTheLoginGate() throws Exception {
        // Before any sign-in here, shiguLL and jiazhengLL lead to LoginActivity, while weizhangLL
        // and fadanLL open their screens directly.
        SharedPreferencesUtils.setParam("orMember", 0);
        MainActivity activity = laidOut(Robolectric.buildActivity(MainActivity.class).setup().get());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.main_menu);
        // 50 steps of 20 ms give the drawer one simulated second; computeScroll advances its slide
        // on each step.
        for (int frame = 0; frame < 50; frame++) { // the frames that slide the drawer in (no drawing here)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(nav));
        assertEquals(LoginActivity.class, opened(activity, R.id.shiguLL));
        assertEquals(LoginActivity.class, opened(activity, R.id.jiazhengLL));
        assertEquals(WeizhangActivity.class, opened(activity, R.id.weizhangLL));
        assertEquals(FadanActivity.class, opened(activity, R.id.fadanLL));
        // Signed out, the userInfo item opens login and that intent is kept for a later result;
        // repayment opens AboutActivity.
        nav.getMenu().performIdentifierAction(R.id.userInfo, 0);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.repayment, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signed in and back from the login screen: the gates open
        int uid = Host.signIn(Host.newPhone(), "pass123");
        // After sign-in, the login result makes the accident shortcut open ShiguActivity.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(ShiguActivity.class, opened(activity, R.id.shiguLL));
        // Waiting until OkGo runs no calls means the jiazhengLL tap is judged after the requests
        // started by the result end; with no licence yet it opens JiaZhengChaActivity.
        assertTrue(Host.idleUntil(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        click(activity, R.id.jiazhengLL);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiaZhengChaActivity.class.getName(), add.getComponent().getClassName());
        // back home after adding a licence there, the shortcut opens the list
        Host.post("/driver/addDriverApp", "uid", "" + uid, "driver", "张三", "driverNum", "500115199001011234",
                "docNum", "500100123456", "sf", "重庆");
        // After returning from that screen with a licence on the server, the wait retries the tap,
        // each try using up one started intent, until the list screen opens.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(() -> opened(activity, R.id.jiazhengLL) == JiaZhenListActivity.class));
        // Signed in, the userInfo item opens MessageActivity instead of login.
        nav.getMenu().performIdentifierAction(R.id.userInfo, 0);
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsRefreshReloadsAndARowOpensItsArticle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.main_recly);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        // The third row's view is kept from before the refresh so the old view can be tapped
        // during the reload.
        View stale = layout(list).getChildAt(2).findViewById(R.id.message_ll);
        // Tapping updateNews drops the list to one item at once; the reload brings it back to
        // five.
        activity.findViewById(R.id.updateNews).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        stale.performClick(); // a row tapped while the list reloads takes no tap
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        assertEquals(5, list.getAdapter().getItemCount());

        // Layout runs again so the children are the reloaded rows; the third opens
        // NewsInfoActivity with id 2 in its "data" bundle.
        laidOut(activity);
        list.getChildAt(2).findViewById(R.id.message_ll).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(2, news.getBundleExtra("data").getInt("id"));
    }

    @Test
    public void updateDialogDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // FileUtils.SDPATH keeps the storage folder of the first test in this JVM; Robolectric gives each test its own
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.SDPATH).getParentFile().toPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears on its own after start; its message holds the change notes.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1. 新增违章代缴记录查询"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1]; // the start-up storage permission request may come first
        assertTrue(Host.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction())));
        // The install intent is ACTION_VIEW with the APK mime type, and the file written under
        // SDPATH's download folder must not be empty.
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        assertTrue(new File(FileUtils.SDPATH + "download", "vehicleapp-1.1.apk").length() > 0);
    }

    @Test
    public void drawerHeaderForVisitorAndMember() throws Exception {
        // A visitor set through preferences gets a name starting with 游客, the login link, no
        // expiry or credit row, and an avatar that leads to login.
        int visitor = Host.post("/user/orVisitorApp").getAsJsonObject("data").get("id").getAsInt();
        SharedPreferencesUtils.setParam("userId", visitor);
        SharedPreferencesUtils.setParam("orMember", 0);
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        View head = ((NavigationView) guest.findViewById(R.id.nav_view)).getHeaderView(0);
        assertTrue(Host.idleUntil(() -> text(head, R.id.userName).startsWith("游客")));
        assertEquals(View.VISIBLE, head.findViewById(R.id.login_left).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.upgrade_date).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.xinyongRl).getVisibility());
        assertEquals(LoginActivity.class, opened(guest, head.findViewById(R.id.userImg)));

        String phone = Host.newPhone();
        int uid = Host.signIn(phone, "pass123");
        // The image bytes are fetched from the server and uploaded as the member's portraitFile in
        // a multipart form, giving the header an avatar; the upload response is only closed.
        byte[] png = OkGo.getOkHttpClient().newCall(new Request.Builder().url(BASE + "/images/news1.png").build())
                .execute().body().bytes();
        OkGo.getOkHttpClient().newCall(new Request.Builder().url(BASE + "/user/changePhotoUrlApp")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "" + uid)
                        .addFormDataPart("portraitFile", "a.png", RequestBody.create(MediaType.parse("image/png"), png))
                        .build()).build()).execute().close();
        // A new MainActivity is built after the upload, so its header loads the member with the
        // photo.
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = ((NavigationView) member.findViewById(R.id.nav_view)).getHeaderView(0);
        final ImageView avatar = card.findViewById(R.id.userImg);
        assertTrue(Host.idleUntil(() -> phone.equals(text(card, R.id.userName))));
        // A new member shows 0天后到期 and 普通用户, hides the login link and shows the credit row.
        assertEquals("0天后到期", text(card, R.id.upgrade_date));
        assertEquals("普通用户", text(card, R.id.member));
        assertEquals(View.GONE, card.findViewById(R.id.login_left).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.xinyongRl).getVisibility());
        // The avatar counts as loaded when its bitmap is 160 wide; tapping it opens
        // PersonInfoActivity with the member's phone.
        assertTrue(Host.idleUntil(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 160));
        avatar.performClick();
        Intent profile = shadowOf(member).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(phone, profile.getBundleExtra("data").getString("phone"));

        // member B, who has no photo, logs in from the header: A's photo does not stay
        card.findViewById(R.id.userName).performClick();
        // Tapping the name starts login; signing in another new phone and returning RESULT_OK
        // makes the header show that number and clear the drawable.
        Intent login = shadowOf(member).getNextStartedActivity();
        String other = Host.newPhone();
        Host.signIn(other, "pass123");
        shadowOf(member).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(() -> other.equals(text(card, R.id.userName))));
        assertNull(avatar.getDrawable());

        // a member whose record has not come (the server does not know the id) is asked to log in
        SharedPreferencesUtils.setParam("userId", 999999);
        // With an id the server does not know, tapping the header avatar opens LoginActivity.
        MainActivity unknown = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) unknown.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(LoginActivity.class, opened(unknown, header.findViewById(R.id.userImg)));
    }

    private static MainActivity laidOut(MainActivity activity) {
        // Runs Host.layout on the news list and returns the activity, so it can wrap the builder
        // chain.
        layout(activity.findViewById(R.id.main_recly));
        return activity;
    }

    private static AMapLocation location(String province, int error) {
        // Only the province and error code are set; they are what the tests vary.
        AMapLocation location = new AMapLocation("");
        location.setProvince(province);
        location.setErrorCode(error);
        return location;
    }

    /** Taps the view (or the view of that id on the home page) and answers the screen it started. */
    private static Class<?> opened(MainActivity activity, Object view) throws ClassNotFoundException {
        (view instanceof View ? (View) view : activity.findViewById((Integer) view)).performClick();
        // The view argument is either a View, tapped directly, or an Integer id looked up on the
        // activity; the next started intent is then taken.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // null means the tap started nothing; otherwise the target class is loaded by name, so
        // callers compare Class objects.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }
}
