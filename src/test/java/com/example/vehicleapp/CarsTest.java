/*
 * Robolectric tests of the car screens run against the server that Host.startServer launches once
 * per class. They cover the my-cars list with its banner and per-car totals, the add and edit car
 * form with its checks, the city picker, and a car's violation detail. Most tests sign in a number
 * from Host.newPhone, or register a visitor, so the user starts without cars, then create cars
 * directly through Host.post. Activities are built with setup() and driven by clicks,
 * Host.idleUntil waits out their loading, and started intents are read from the shadow and
 * answered with receiveResult.
 */
package com.example.vehicleapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.vehicleapp.activity.AddDriverActivity;
import com.example.vehicleapp.activity.CityPickerActivity;
import com.example.vehicleapp.activity.UserInfoActivity;
import com.example.vehicleapp.activity.WeizhangActivity;
import com.example.vehicleapp.activity.WeizhangInfoActivity;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.dialogText;
import static com.example.vehicleapp.Host.layout;
import static com.example.vehicleapp.Host.positive;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static com.example.vehicleapp.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test of the class; all server calls below, the test's own and the
        // app's, go to this server.
        Host.startServer();
    }

    @Test
    public void myCarsShowTotalsRefreshAfterEditAndDelete() throws Exception {
        // A new phone number gives a user with no cars, which the row counts asserted below rely
        // on.
        int uid = Host.signIn(Host.newPhone(), "abc123");
        int carId = addCar(uid);
        WeizhangActivity activity = Robolectric.buildActivity(WeizhangActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView list = activity.findViewById(R.id.weizhangchaxun_recyl);
        // The Banner's first child is its ViewPager; the wait needs both the single row for the
        // car added above and the slide adapter, which then holds 2 slides.
        ViewPager slides = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 1 && slides.getAdapter() != null));
        assertEquals(2, slides.getAdapter().getCount());
        assertEquals("渝A12345", text(row(list, 0), R.id.weizhang_chepai));
        assertEquals("0", text(row(list, 0), R.id.weizhangshu));

        // The edit button starts AddDriverActivity with the car's id in the "data" bundle; that
        // intent is kept so its result can be fed back.
        row(list, 0).findViewById(R.id.updateCar).performClick();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(AddDriverActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(carId, edit.getBundleExtra("data").getInt("carId"));
        // The search button is captured before the result arrives, so it can still be tapped while
        // the list reloads.
        View stale = row(list, 0).findViewById(R.id.start_search);
        // Returning RESULT_OK with the carId makes the screen reload; the reloaded row must show 3
        // violations, 5 points and 450 instead of the 0 shown before.
        shadow.receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("carId", carId));
        stale.performClick(); // a row tapped while the list reloads takes no tap
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && "3".equals(text(row(list, 0), R.id.weizhangshu))));
        assertEquals("5", text(row(list, 0), R.id.koufen));
        assertEquals("450", text(row(list, 0), R.id.fakuan));

        // The toolbar's right text opens the add-car form.
        click(activity.findViewById(R.id.toolbar_rightText));
        assertEquals(AddDriverActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The row's search button opens the violation detail and passes the row's fine, "450", as
        // the "money" extra.
        row(list, 0).findViewById(R.id.start_search).performClick();
        Intent info = shadow.getNextStartedActivity();
        assertEquals(WeizhangInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("450", info.getBundleExtra("data").getString("money"));

        // Deleting asks for confirmation first; after the positive button the row goes and the
        // server also lists no cars for the user.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals("确认删除该车辆信息?", dialogText());
        positive();
        assertTrue(Host.idleUntil(() -> toast("删除成功")));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, cars(uid).size());
    }

    @Test
    public void addThenModifyACar() throws Exception {
        int uid = Host.signIn(Host.newPhone(), "abc123");
        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        // The plate is the spinner prefix plus the typed text: 川 with a6k6k6 is stored as 川A6K6K6,
        // so lower-case letters come back upper-cased.
        selectPrefix(add, "川");
        submit(add, "a6k6k6", "成都");
        // Choosing 成都 fills the city code field with 510100.
        assertEquals("510100", text(add, R.id.cityCode));
        // On success the form finishes with the new carId, which must equal the id the server
        // lists for the user's first car.
        assertTrue(Host.idleUntil(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        int carId = shadowOf(add).getResultIntent().getIntExtra("carId", -1);
        assertEquals(carId, cars(uid).get(0).getAsJsonObject().get("carId").getAsInt());
        assertEquals("川A6K6K6", cars(uid).get(0).getAsJsonObject().get("carNum").getAsString());

        // The edit form gets carId and the full plate, and splits 川A6K6K6 into the spinner prefix
        // 川 and the text A6K6K6.
        Bundle bundle = new Bundle();
        bundle.putInt("carId", carId);
        bundle.putString("carNum", "川A6K6K6");
        AddDriverActivity edit = Robolectric.buildActivity(AddDriverActivity.class,
                new Intent().putExtra("data", bundle)).setup().get();
        Spinner prefix = edit.findViewById(R.id.spanner_chepai);
        assertEquals("A6K6K6", text(edit, R.id.chepaihao));
        // The spinner's adapter comes later than the text, so the prefix is checked only once it
        // exists.
        assertTrue(Host.idleUntil(() -> prefix.getAdapter() != null));
        assertEquals("川", prefix.getSelectedItem());
        // Resubmitting with A6K6K7 and 重庆 changes the same car: the returned carId is unchanged,
        // the count stays 1 and the stored plate becomes 川A6K6K7.
        submit(edit, "A6K6K7", "重庆");
        assertEquals("500100", text(edit, R.id.cityCode));
        assertTrue(Host.idleUntil(edit::isFinishing));
        assertEquals(carId, shadowOf(edit).getResultIntent().getIntExtra("carId", -1));
        assertEquals(1, cars(uid).size());
        assertEquals("川A6K6K7", cars(uid).get(0).getAsJsonObject().get("carNum").getAsString());
    }

    @Test
    public void cityPickerListsTheCitiesAndReturnsTheTappedOne() throws Exception {
        Bundle bundle = new Bundle();
        // The picker reads its cities from the "citys" list in the "data" bundle.
        bundle.putStringArrayList("citys", new ArrayList<>(Arrays.asList("c重庆", "北京", "成都")));
        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class,
                new Intent().putExtra("data", bundle)).setup().get();
        ViewGroup layout = activity.findViewById(R.id.indexableLayout);
        // The IndexableLayout's first child is its RecyclerView.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // Three cities give five rows, an index row per letter plus a row per city: B, 北京, C, 重庆,
        // 成都.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("B", text(row(list, 0), R.id.tv_index));
        assertEquals("北京", text(row(list, 1), R.id.tv_name));
        // "c" files 重庆 under C and is not shown
        assertEquals("C", text(row(list, 2), R.id.tv_index));
        assertEquals("重庆", text(row(list, 3), R.id.tv_name));
        assertEquals("成都", text(row(list, 4), R.id.tv_name));
        // Tapping a city finishes the picker with RESULT_OK and the name as shown, without its
        // "c", in the "city" extra.
        row(list, 3).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("重庆", shadowOf(activity).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void carViolationsShowRefreshPromptAndEdit() throws Exception {
        int uid = Host.signIn(Host.newPhone(), "abc123");
        int carId = addCar(uid);
        // /violate/selectExit is posted for the car before the screen opens; the bundle carries
        // the totals the list screen passes: 3 violations, a 450 fine, 5 points.
        Host.post("/violate/selectExit", "uid", "" + uid, "carId", "" + carId);
        Bundle bundle = new Bundle();
        bundle.putInt("carId", carId);
        bundle.putString("carNum", "渝A12345");
        bundle.putString("number", "3");
        bundle.putString("money", "450");
        bundle.putString("score", "5");
        WeizhangInfoActivity activity = Robolectric.buildActivity(WeizhangInfoActivity.class,
                new Intent().putExtra("data", bundle)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView list = activity.findViewById(R.id.weizhang_info_recly);
        assertEquals("渝A12345", text(activity, R.id.toolbar_contentText));
        // Row 0 is a header holding the totals and the pay and edit buttons; the screen counts as
        // loaded at 5 items, the header plus four records, once payVip is visible.
        View head = row(list, 0);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 5
                && head.findViewById(R.id.payVip).getVisibility() == View.VISIBLE));
        assertEquals("3", text(head, R.id.weizhangshuText));
        assertEquals("450", text(head, R.id.fakuanText));
        assertEquals("长寿区桃源大道与凤城路交叉口", text(row(list, 1), R.id.weizhang_dizhi));
        // WeizhangInfoAdapter's condition labels: 0 is unprocessed, any other value processed
        assertEquals("未处理", text(row(list, 1), R.id.weizhang_type));
        assertEquals("已处理", text(row(list, 3), R.id.weizhang_type));

        // The toolbar's right text refreshes the records; success shows as the toast with the
        // count still 5.
        click(activity.findViewById(R.id.toolbar_rightText));
        assertTrue(Host.idleUntil(() -> toast("数据更新成功")
                && list.getAdapter().getItemCount() == 5));

        // payVip opens UserInfoActivity; xiugai opens the edit form with the plate.
        head.findViewById(R.id.payVip).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        head.findViewById(R.id.xiugai).performClick();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(AddDriverActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("渝A12345", edit.getBundleExtra("data").getString("carNum"));
        // Clearing the toast log means the wait below can pass only on a toast that follows the
        // edit result, not the earlier refresh.
        ShadowToast.reset();
        shadow.receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("carId", carId));
        assertTrue(Host.idleUntil(() -> toast("数据更新成功")));
    }

    @Test
    public void addCarFormRefusesEmptyFieldsAndShowsServerRefusal() throws Exception {
        Host.signIn(Host.newPhone(), "abc123");
        AddDriverActivity activity = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        View commit = activity.findViewById(R.id.addDriver);
        // Each tap of submit reports the first empty field in order: plate, city, engine number,
        // frame number; a plate of one space counts as empty.
        selectPrefix(activity, "渝");
        type(activity, R.id.chepaihao, " ");
        click(commit);
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.chepaihao, "A12");
        click(commit);
        assertEquals("所在城市不能为空", ShadowToast.getTextOfLatestToast());
        pickCity(activity, "重庆");
        click(commit);
        assertEquals("发动机号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.fadongji, "E1");
        click(commit);
        assertEquals("车架号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.chejiahao, "F1");
        click(commit);
        // With every field filled, the request goes out, the server's refusal arrives as a toast
        // and the form stays open.
        assertTrue(Host.idleUntil(() -> toast("车牌号不正确")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void visitorMayAddOneCarOnly() throws Exception {
        // A visitor account comes from /user/orVisitorApp; its id and orMember 0 are written to
        // preferences before the screen is built.
        int uid = Host.post("/user/orVisitorApp").getAsJsonObject("data").get("id").getAsInt();
        SharedPreferencesUtils.setParam("userId", uid);
        SharedPreferencesUtils.setParam("orMember", 0);
        WeizhangActivity activity = Robolectric.buildActivity(WeizhangActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View addCar = activity.findViewById(R.id.add_car);
        // The add-car button appears only after loading, so it is waited for before the tap.
        assertTrue(Host.idleUntil(() -> addCar.getVisibility() == View.VISIBLE));
        click(addCar);
        Intent add = shadow.getNextStartedActivity();
        assertEquals(AddDriverActivity.class.getName(), add.getComponent().getClassName());
        // The car is created on the server directly and its id returned as the form's result,
        // which reloads the list to one row.
        shadow.receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("carId", addCar(uid)));
        RecyclerView list = activity.findViewById(R.id.weizhangchaxun_recyl);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // With one car, the visitor's toolbar add shows the limit toast and starts no screen.
        click(activity.findViewById(R.id.toolbar_rightText));
        assertEquals("游客只能添加一辆车！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    /** A car with violation records in the server's data file, as AddDriverActivity would add it. */
    private static int addCar(int uid) throws Exception {
        // Fields go as name/value pairs; the response's "data" is the new car id. The plate
        // 渝A12345 and the totals 3, 5 and 450 asserted on this car come from this call.
        return Host.post("/car/addCarApp", "uid", "" + uid, "carNum", "渝A12345", "city", "重庆",
                "cityCode", "500100", "engineNum", "E1", "frameNum", "F1").get("data").getAsInt();
    }

    private static JsonArray cars(int uid) throws Exception {
        // Lists the user's cars with their totals; tests read carId and carNum from its entries
        // and use its size as the car count.
        return Host.post("/violate/showViolateTotalApp", "uid", "" + uid).getAsJsonArray("data");
    }

    @SuppressWarnings("unchecked")
    private static void selectPrefix(AddDriverActivity activity, String prefix) throws Exception {
        // The province list loads asynchronously, so the adapter is waited for before the prefix
        // is selected by its position.
        Spinner spinner = activity.findViewById(R.id.spanner_chepai);
        assertTrue(Host.idleUntil(() -> spinner.getAdapter() != null));
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(prefix));
    }

    /** Taps the city field until the cities have arrived, then answers the picker with the city, as it shows it. */
    private static void pickCity(AddDriverActivity activity, String city) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] picker = new Intent[1];
        // Each try taps the field and takes the intent it started; the loop ends once that
        // intent's list holds the city after "c" is removed, so c重庆 matches 重庆. The one-element
        // array lets the lambda hand the intent out.
        assertTrue(Host.idleUntil(() -> {
            activity.findViewById(R.id.ed_city).performClick();
            picker[0] = shadow.getNextStartedActivity();
            return picker[0].getBundleExtra("data").getStringArrayList("citys").stream()
                    .anyMatch(listed -> listed.replace("c", "").equals(city));
        }));
        assertEquals(CityPickerActivity.class.getName(), picker[0].getComponent().getClassName());
        // The last picker intent is answered with the city; the form then fills its city code from
        // it.
        shadow.receiveResult(picker[0], Activity.RESULT_OK, new Intent().putExtra("city", city));
    }

    private static void submit(AddDriverActivity activity, String plate, String city) throws Exception {
        // Fills the fields in form order, with fixed engine and frame numbers, and taps submit;
        // callers wait for the result themselves.
        type(activity, R.id.chepaihao, plate);
        pickCity(activity, city);
        type(activity, R.id.fadongji, "E123");
        type(activity, R.id.chejiahao, "F456");
        click(activity, R.id.addDriver);
    }

    private static View row(RecyclerView list, int position) {
        // findViewByPosition gives null for positions without a laid-out view, so Host.layout is
        // run on the list first.
        return layout(list).getLayoutManager().findViewByPosition(position);
    }
}
