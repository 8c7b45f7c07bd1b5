package com.example.vehicleapp;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void homeShowsTheServersNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.main_recly);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        TextView title = list.getChildAt(1).findViewById(R.id.shouye_content);
        assertEquals("重庆长寿区新增12处电子警察，下月起正式启用", title.getText().toString());
    }
}
