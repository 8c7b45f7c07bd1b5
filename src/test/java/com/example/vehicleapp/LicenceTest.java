/*
 * Drives the licence screens and the black-spot map against the local ApiServer that
 * Host.startServer routes requests to. The first test runs a full round: it signs in, adds a
 * licence through the form, reads it back from the list, posts a second licence straight to the
 * server and refreshes, edits the first row, and deletes the second. The second test walks both
 * licence forms through their required-field refusals in order. The third test feeds a location to
 * ShiguActivity and checks the markers around it and one info window.
 */
package com.example.vehicleapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.example.vehicleapp.activity.JiaZhenListActivity;
import com.example.vehicleapp.activity.JiaZhengChaActivity;
import com.example.vehicleapp.activity.JiaZhengXiuActivity;
import com.example.vehicleapp.activity.ShiguActivity;
import com.example.vehicleapp.utils.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.example.vehicleapp.Host.alert;
import static com.example.vehicleapp.Host.cell;
import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.positive;
import static com.example.vehicleapp.Host.start;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static com.example.vehicleapp.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    /**
     * Runs once per test class, but Host.startServer starts the server only the first time in the
     * JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Reads row text through Host.cell, which lays the list out first so that row pos exists as a
     * child view.
     */
    private static String row(Activity a, int pos, int id) {
        return cell(a, R.id.jiazheng_recyl, pos, id).getText().toString();
    }

    /**
     * Uses the adapter's item count, not the child views, so the count is right before any layout.
     */
    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.jiazheng_recyl)).getAdapter().getItemCount();
    }

    @Test
    public void licencesAddListRefreshEditDelete() throws Exception {
        // A fresh phone number gives a new user, so the list starts empty and the expected row
        // counts hold.
        int uid = Host.signIn(Host.newPhone(), "abc123");
        JiaZhenListActivity empty = start(JiaZhenListActivity.class, null);
        click(empty, R.id.toolbar_rightText);
        // The add form is started with the intent the toolbar tap queued, so it gets whatever
        // extras the list screen put in it.
        JiaZhengChaActivity add = start(JiaZhengChaActivity.class, shadowOf(empty).getNextStartedActivity());
        type(add, R.id.jiashi_name, "李四");
        type(add, R.id.jiashi_bianhao, "500115199001011234");
        type(add, R.id.jiashi_dangan, "500115000001");
        type(add, R.id.jiashi_city, "重庆");
        click(add, R.id.next_bt);
        // The form finishes only after the server accepts the licence, and idleUntil pumps the
        // main looper while that request is pending.
        assertTrue(Host.idleUntil(add::isFinishing));

        JiaZhenListActivity list = start(JiaZhenListActivity.class, shadowOf(add).getNextStartedActivity());
        assertTrue(Host.idleUntil(() -> count(list) == 1));
        assertEquals("李四", row(list, 0, R.id.name));
        assertEquals("6", row(list, 0, R.id.fenshu));
        // The number is masked as its first five and last six characters with seven asterisks
        // between them: 500115199001011234 gives 50011, then *******, then 011234.
        assertEquals("50011*******011234", row(list, 0, R.id.jiashi_bianhao));
        // The date cell shows the day the licence was created, formatted as yy/MM/dd.
        assertEquals(DateUtils.longToString(System.currentTimeMillis(), "yy/MM/dd"), row(list, 0, R.id.jiashi_date));

        // This second licence is added through the API and not the UI, so the list shows it only
        // after the refresh below.
        Host.post("/driver/addDriverApp", "uid", String.valueOf(uid), "driver", "王五",
                "driverNum", "110101198505052345", "docNum", "110101000002", "sf", "北京");
        // The edit button is captured before the refresh so that it can be tapped while the reload
        // is running.
        View stale = cell(list, R.id.jiazheng_recyl, 0, R.id.updateJiazheng);
        list.findViewById(R.id.refresh).performClick();
        stale.performClick(); // a row tapped while the list reloads takes no tap
        assertTrue(Host.idleUntil(() -> count(list) == 2));
        assertEquals("9", row(list, 1, R.id.fenshu));

        // The edit screen is started for a result, so the queued intent is read with
        // getNextStartedActivityForResult, which keeps its request code.
        click(cell(list, R.id.jiazheng_recyl, 0, R.id.updateJiazheng));
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        JiaZhengXiuActivity xiu = start(JiaZhengXiuActivity.class, edit.intent);
        assertEquals("500115199001011234", text(xiu, R.id.jiashi_bianhao));
        // Fourteen characters are refused locally with a toast, and the edit form stays open.
        type(xiu, R.id.jiashi_bianhao, "50011519900101");
        click(xiu, R.id.commit);
        assertTrue(Host.idleUntil(() -> toast("驾驶证编号应为18位")));
        assertFalse(xiu.isFinishing());
        // Only the last digit changes, so the masked number below shows that the edit was saved.
        type(xiu, R.id.jiashi_bianhao, "500115199001011235");
        click(xiu, R.id.commit);
        assertTrue(Host.idleUntil(xiu::isFinishing));
        // Passes the edit screen's result back to the list as onActivityResult would. Without this
        // call the list never reloads.
        shadowOf(list).receiveResult(edit.intent, shadowOf(xiu).getResultCode(), shadowOf(xiu).getResultIntent());
        // The count is already 2 before the reload ends, so the score of row 0 shows that the data
        // is new.
        assertTrue(Host.idleUntil(() -> count(list) == 2 && row(list, 0, R.id.fenshu).equals("12")));
        assertEquals("50011*******011235", row(list, 0, R.id.jiashi_bianhao));

        // The delete button opens a confirmation dialog, and only its positive button sends the
        // deletion.
        click(cell(list, R.id.jiazheng_recyl, 1, R.id.deleteJiazheng));
        positive();
        assertTrue(Host.idleUntil(() -> count(list) == 1 && toast("删除成功")));
        // The remaining row is the edited licence, so its score is still the edited value.
        assertEquals("12", row(list, 0, R.id.fenshu));
    }

    @Test
    public void licenceFormsRefuseIncompleteInput() throws Exception {
        // The edit form gets an empty bundle under "data", so it opens with no licence filled in.
        Host.signIn(Host.newPhone(), "abc123");
        JiaZhengChaActivity add = start(JiaZhengChaActivity.class, null);
        JiaZhengXiuActivity edit = start(JiaZhengXiuActivity.class, new Intent().putExtra("data", new Bundle()));
        // Each round submits the form, expects the refusal for the first empty field, and then
        // fills that field, so the next submit reaches the next check. The order of this array
        // must match the order in which the forms check their fields.
        String[] refusals = {"驾驶人名字不能为空", "驾驶证编号不能为空", "档案编号不能为空", "驾证归属地不能为空"};
        String[] values = {"李四", "50011519900101", "500115000001", "重庆"};
        Activity[] forms = {add, edit};
        // Index 4 of each row is the submit button. The fourth field differs between the forms:
        // jiashi_city on the add form and jiazhi_dizhi on the edit form.
        int[][] fields = {{R.id.jiashi_name, R.id.jiashi_bianhao, R.id.jiashi_dangan, R.id.jiashi_city, R.id.next_bt},
                {R.id.jiashi_name, R.id.jiashi_bianhao, R.id.jiashi_dangan, R.id.jiazhi_dizhi, R.id.commit}};
        for (int f = 0; f < forms.length; f++) {
            for (int i = 0; i < refusals.length; i++) {
                click(forms[f], fields[f][4]);
                assertTrue(refusals[i], toast(refusals[i]));
                type(forms[f], fields[f][i], values[i]);
            }
        }
        // With all four fields filled, the 14-character number passes the local checks. The length
        // refusal then comes as a dialog that Host.alert waits for, and no next screen is started.
        click(add, R.id.next_bt);
        assertEquals("驾驶证编号应为18位", alert());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void blackSpotsNearTheLocation() throws Exception {
        ShiguActivity a = start(ShiguActivity.class, null);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(29.8574);
        here.setLongitude(107.0818);
        // Calls the location listener directly, as the location SDK would, and the camera centres
        // on the given point.
        a.mLocationListener.onLocationChanged(here);
        MapView view = a.findViewById(R.id.aMap);
        AMap map = view.getMap();
        assertEquals(29.8574, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(107.0818, map.getCameraPosition().target.longitude, 1e-4);

        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        // Five markers are expected: the user's own pin plus the four places listed in levels.
        assertTrue(Host.idleUntil(() -> map.getMapScreenMarkers().size() == 5));
        // Maps the first five characters of a place title to its expected icon. Each match is
        // removed, so a repeated title fails the lookup and any place left unmatched fails the
        // isEmpty check.
        Map<String, Integer> levels = new HashMap<>();
        levels.put("长寿区桃源", R.mipmap.gao);
        levels.put("长寿区渡舟", R.mipmap.zhong);
        levels.put("长寿区菩提", R.mipmap.di);
        levels.put("长寿区晏家", R.mipmap.zhong);
        Marker place = null;
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getTitle() == null) { // me, with the library's red pin
                assertEquals(29.8574, m.getPosition().latitude, 1e-6);
                assertNotNull(m.getIcons().get(0).getBitmap());
            } else {
                // Keeps that place's marker for the tap below.
                place = m.getTitle().startsWith("长寿区晏家") ? m : place;
                assertTrue(m.getTitle(), m.getIcons().get(0).getBitmap().sameAs(
                        BitmapFactory.decodeResource(a.getResources(), levels.remove(m.getTitle().substring(0, 5)))));
            }
        }
        assertTrue(levels.isEmpty());

        // a tap on a place opens its info window with the detail
        Point p = map.getProjection().toScreenLocation(place.getPosition());
        // Touches ten pixels above the marker's screen point. The gesture is a down at 0 ms and an
        // up at 50 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        // Advances the main looper by 400 ms so that the delayed tap handling and the info window
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("长寿区晏家街道工业园路口，大货车多", text(a, R.id.marker_text));
    }
}
