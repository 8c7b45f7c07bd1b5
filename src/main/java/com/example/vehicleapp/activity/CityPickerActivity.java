/*
 * Shows a scrollable, indexed list of cities passed in by the caller and returns the one tapped.
 * initView gives the IndexableLayout a linear layout manager. initData, which BaseActivity calls
 * right after, reads the "citys" string list from the "data" Bundle, wraps each string in a
 * UserEntity and hands them to a ContactAdapter. Tapping an entry sets RESULT_OK with a "city"
 * extra and finishes; the back image finishes without a result.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.ContactAdapter;
import com.example.vehicleapp.bean.UserEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    /**
     * One entry per string in the incoming list, in the same order.
     */
    List<UserEntity> dataList;

    private ContactAdapter mAdapter;

    @Override
    protected void initData() {
        Bundle bundleExtra = getIntent().getBundleExtra("data");
        // Both the "data" Bundle and its "citys" list must be present; the caller supplies them
        // through openActivity or openActivityForResult.
        ArrayList<String> citys = bundleExtra.getStringArrayList("citys");
        dataList = new ArrayList<>();
        for (int i = 0; i < citys.size(); i++) {
            // The same city string fills both constructor arguments.
            UserEntity userEntity = new UserEntity(citys.get(i), citys.get(i));
            dataList.add(userEntity);
        }
        initAdapter();
    }

    @Override
    protected void initView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_city_picker;
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }

    public void initAdapter() {


        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();


        // Data is set only after the adapter has been attached to the layout.
        mAdapter.setDatas(dataList);
        indexableLayout.setCompareMode(0);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Only non-negative originalPosition values produce a result; other taps are
                // ignored and the picker stays open.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    // Every lowercase "c" is removed from the nick before it is returned, so a
                    // nick of "AcB" comes back as "AB".
                    intent.putExtra("city", entity.getNick().replace("c", ""));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds entries from the provinces string array, using each item for both constructor
     * arguments.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> data = new ArrayList<>();
        List<String> selfIndexList = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> contactStrings = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < selfIndexList.size(); i++) {
            data.add(new UserEntity(selfIndexList.get(i), contactStrings.get(i)));
        }
        return data;
    }
}
