/*
 * Robolectric tests of the ticket proxy-payment screens: the 16-character number entry, the form
 * of amount, name, phone and date, the payment screen's totals and agreement check, the records
 * list and the colours of record states. The server is started once for the class. Each test signs
 * in a new phone with password abc123. It then moves between screens by starting each activity
 * from the intent the previous one launched, taken with shadowOf(...).getNextStartedActivity().
 * Waits on asynchronous work go through Host.idleUntil, and a false result from it is asserted to
 * fail the test.
 */
package com.example.vehicleapp;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.activity.DaijiaoEdActivity;
import com.example.vehicleapp.activity.FadanActivity;
import com.example.vehicleapp.activity.FandanDaijiaoActivity;
import com.example.vehicleapp.activity.FandanRecordActivity;
import com.example.vehicleapp.activity.LoginActivity;
import com.example.vehicleapp.adapter.RecordFaDanAdapter;
import com.example.vehicleapp.bean.DaijiaoRecordData;
import com.example.vehicleapp.utils.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.vehicleapp.Host.alert;
import static com.example.vehicleapp.Host.cell;
import static com.example.vehicleapp.Host.click;
import static com.example.vehicleapp.Host.positive;
import static com.example.vehicleapp.Host.start;
import static com.example.vehicleapp.Host.text;
import static com.example.vehicleapp.Host.toast;
import static com.example.vehicleapp.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * ISO date (yyyy-MM-dd), typed into the date field and posted as sheJiang; it is computed once
     * when the class loads, so a run that crosses midnight keeps the earlier day.
     */
    static final String TODAY = LocalDate.now().toString();

    /**
     * Runs once before all tests, so every test shares one server along with the accounts and
     * orders that earlier tests created.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Returns only once payMoney shows text, so callers can assert totals straight away; the test
     * fails if that never happens.
     */
    static FandanDaijiaoActivity pay(Intent intent) throws Exception {
        FandanDaijiaoActivity a = start(FandanDaijiaoActivity.class, intent);
        assertTrue(Host.idleUntil(() -> text(a, R.id.payMoney).length() > 0));
        return a;
    }

    @Test
    public void ticketPaidByProxyEndsUnpaid() throws Exception {
        Host.signIn(Host.newPhone(), "abc123");
        FadanActivity fadan = start(FadanActivity.class, null);
        // The field upper-cases only what its transformation method displays, so the check reads
        // the transformed text; the payment screen later shows the number upper-cased.
        EditText number = fadan.findViewById(R.id.bianhao);
        number.setText("5001abcd12345678");
        assertEquals("5001ABCD12345678",
                number.getTransformationMethod().getTransformation(number.getText(), number).toString());
        click(fadan, R.id.next_bt);

        DaijiaoEdActivity ed = start(DaijiaoEdActivity.class, shadowOf(fadan).getNextStartedActivity());
        type(ed, R.id.fakuanjin, "200");
        type(ed, R.id.xingming, "张三");
        type(ed, R.id.dianhua, "13800000000");
        click(ed, R.id.chufashijian);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
        click(ed, R.id.addDriver);
        // peek leaves the launched intent in place, so getNextStartedActivity on the next line can
        // still take it after the asynchronous submit has finished.
        assertTrue(Host.idleUntil(() -> shadowOf(ed).peekNextStartedActivity() != null));

        FandanDaijiaoActivity pay = pay(shadowOf(ed).getNextStartedActivity());
        assertEquals("处罚单号：5001ABCD12345678", text(pay, R.id.chufadanhao));
        assertEquals("￥15", text(pay, R.id.vipDiscount));
        // 215.0 is the fine of 200 plus 15.
        assertEquals("￥215.0", text(pay, R.id.payMoney));
        click(pay, R.id.xieyi);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The test expects the agreement box to start ticked: this click unticks it, so paying is
        // refused with the agreement toast, and the second click ticks it again.
        click(pay, R.id.aggreeCbox);
        click(pay, R.id.letPay);
        assertTrue(toast("请先阅读并同意《违章代缴服务协议》"));
        click(pay, R.id.aggreeCbox);
        click(pay, R.id.letPay);
        assertTrue(Host.idleUntil(() -> toast("支付失败")));
    }

    @Test
    public void totalsForNonMembersAndMembers() throws Exception {
        Host.signIn(Host.newPhone(), "abc123");
        Bundle b = new Bundle();
        b.putString("chufadanhaoStr", "AB12CD34EF56GH78");
        b.putString("fakuanjinStr", "100");
        b.putString("xingmingStr", "张三");
        b.putString("dianhuaStr", "13800000000");
        // 5 days past the 15 free ones: 3 % of 100 a day
        b.putString("chufashijianStr", LocalDate.now().minusDays(20).toString());
        Intent intent = new Intent().putExtra("data", b);
        FandanDaijiaoActivity a = pay(intent);
        assertEquals("￥15.0", text(a, R.id.zhinajin));
        // 130.0 = 100 fine + 15.0 late fee + 15; ticking vipCheckbox adds 15 more, giving 145.0.
        assertEquals("￥130.0", text(a, R.id.payMoney));
        click(a, R.id.vipCheckbox);
        assertEquals("￥145.0", text(a, R.id.payMoney));
        // a visitor who buys the membership with it logs in first
        SharedPreferencesUtils.setParam("orMember", 0);
        click(a, R.id.letPay);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The preference is read when the next payment screen starts: with vipLevel 1 the same
        // intent totals 115.0 (100 + 15.0 late fee) and the membership box is hidden.
        SharedPreferencesUtils.setParam("vipLevel", 1);
        FandanDaijiaoActivity member = pay(intent);
        assertEquals("￥115.0", text(member, R.id.payMoney));
        assertEquals(View.INVISIBLE, member.findViewById(R.id.vipCheckbox).getVisibility());
    }

    @Test
    public void ticketFormsRefuseIncompleteInput() throws Exception {
        Host.signIn(Host.newPhone(), "abc123");
        FadanActivity fadan = start(FadanActivity.class, null);
        // Fifteen characters, one short of the 16 required, so the screen must toast and launch
        // nothing.
        type(fadan, R.id.bianhao, "5001ABCD1234567");
        click(fadan, R.id.next_bt);
        assertTrue(toast("请输入16位处罚决定书编号"));
        assertNull(shadowOf(fadan).getNextStartedActivity());

        Bundle b = new Bundle();
        b.putString("danhao", "5001ABCD12345678");
        DaijiaoEdActivity ed = start(DaijiaoEdActivity.class, new Intent().putExtra("data", b));
        // The form checks its fields in this order, so each submit is refused for the first field
        // that is still empty, and that field is filled before the next try; reordering the arrays
        // breaks the test.
        int[] fields = {R.id.fakuanjin, R.id.xingming, R.id.dianhua, R.id.chufashijian};
        String[] refusals = {"请填写处罚款金额", "请填写姓名", "请填写电话号码", "请选择罚款时间"};
        // 0 passes the amount's emptiness check and is caught only by the positive-integer check
        // after the loop.
        String[] values = {"0", "张三", "13800000000", TODAY};
        for (int i = 0; i < fields.length; i++) {
            click(ed, R.id.addDriver);
            assertTrue(refusals[i], toast(refusals[i]));
            type(ed, fields[i], values[i]);
        }
        click(ed, R.id.addDriver);
        // The amount error comes as an alert, and confirming it finishes the form without starting
        // the payment screen.
        assertEquals("罚款金额应为正整数", alert());
        positive();
        assertTrue(ed.isFinishing());
        assertNull(shadowOf(ed).getNextStartedActivity());
    }

    @Test
    public void recordsListTheUsersOrders() throws Exception {
        // The id is kept so that an order can be posted for this user directly to the server
        // below.
        int uid = Host.signIn(Host.newPhone(), "abc123");
        start(FandanRecordActivity.class, null);
        // A new account has no orders yet, so the first visit shows the empty-records toast.
        assertTrue(Host.idleUntil(() -> toast("暂无违章代缴记录")));

        Host.post("/wzdj/addViolatesOderApp", "uid", String.valueOf(uid), "pinZhenHao", "ZX98CV76BN54ML32",
                "money", "200", "linkUser", "张三", "linkPhone", "13800000000", "sheJiang", TODAY);
        FandanRecordActivity a = start(FandanRecordActivity.class, null);
        RecyclerView list = a.findViewById(R.id.record_recyl);
        // The count reaches 1 only after the list has loaded, so the cells are read after this
        // wait.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        int[] ids = {R.id.record_item_bianhao, R.id.record_item_jiaofei, R.id.record_item_state};
        // The posted 200 is listed as 215元, 15 more, and a new order shows 未缴费.
        String[] texts = {"ZX98CV76BN54ML32", "215元", "未缴费"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], cell(a, R.id.record_recyl, 0, ids[i]).getText().toString());
        }
    }

    @Test
    public void recordStatesHaveTheirColours() {
        String[] states = {"缴费中", "已缴费", "未缴费", "已退款"};
        int[] colours = {0xFF5AC8F2, 0xFF51B23C, 0xFFEC962A, 0xFF333333};
        List<DaijiaoRecordData.DataBean> beans = new ArrayList<>();
        for (String s : states) {
            beans.add(new DaijiaoRecordData.DataBean());
            beans.get(beans.size() - 1).setPayDirection(s);
        }
        RecordFaDanAdapter adapter = new RecordFaDanAdapter(R.layout.record_fadan_item, beans);
        for (int i = 0; i < states.length; i++) {
            // View type 0 is the data-row type because no header was added, so position i binds
            // beans[i] without a RecyclerView layout pass.
            BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(states[i], colours[i], ((TextView) row.getView(R.id.record_item_state)).getCurrentTextColor());
        }
    }
}
