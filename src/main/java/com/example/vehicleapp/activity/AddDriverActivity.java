/*
 * Lets the user add a car, or edit one when the starting intent carries a "data" bundle, then
 * posts the form and returns the resulting car id. initView reads the edit bundle and connects the
 * city field to CityPickerActivity. initData fires two independent requests: one fills the
 * plate-prefix spinner and the other fills cityList. The picker's result is mapped back to a city
 * code through cityList. onAddDriverClicked validates the form, picks the add or change URL by
 * carId and finishes with RESULT_OK on success.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.AbbrData;
import com.example.vehicleapp.bean.AddCarResult;
import com.example.vehicleapp.bean.CityData;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加 / 修改车辆
 */
public class AddDriverActivity extends BaseActivity {

    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spanner_chepai)
    Spinner spannerChepai;
    @BindView(R.id.chepaihao)
    EditText chepaihao;
    @BindView(R.id.ed_city)
    TextView ed_city;
    @BindView(R.id.fadongji)
    EditText fadongji;
    @BindView(R.id.chejiahao)
    EditText chejiahao;
    @BindView(R.id.addDriver)
    Button addDriver;
    @BindView(R.id.cityCode)
    TextView cityCode;

    /**
     * -1 marks add mode, and on submit any carId of 0 or less is treated as an add.
     */
    private int carId = -1;
    /**
     * First character of an edited plate, used to preselect the spinner once the abbreviations
     * arrive; it stays null in add mode.
     */
    private String carNumPrefix;
    /**
     * Starts empty and is replaced by getCity's result, so opening the picker before that reply
     * arrives passes it an empty list.
     */
    private List<CityData.DataBean> cityList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_driver;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {//修改车辆
            carId = bundle.getInt("carId", -1);
            String carNum = bundle.getString("carNum");
            if (!TextUtils.isEmpty(carNum)) {
                // The plate is split at its first character: "渝A12345" gives prefix "渝" and field
                // text "A12345", and a one-character plate leaves the field empty.
                carNumPrefix = carNum.substring(0, 1);
                chepaihao.setText(carNum.substring(1));
            }
        }

        ed_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the names are passed on; the codes stay in cityList and are looked up again
                // when the picker returns.
                ArrayList<String> citys = new ArrayList<>();
                for (CityData.DataBean dataBean : cityList) {
                    citys.add(dataBean.getCity());
                }
                Bundle cityBundle = new Bundle();
                cityBundle.putStringArrayList("citys", citys);
                // Request code 100 is the code onActivityResult matches on.
                openActivityForResult(CityPickerActivity.class, cityBundle, 100);
            }
        });
    }

    @Override
    protected void initData() {
        getAbbr();
        getCity();
    }

    private void getAbbr() {
        OkGo.<AbbrData>post(Urls.getAbbrApp)
                .tag(Urls.getAbbrApp)
                .execute(new JsonCallback<AbbrData>(AbbrData.class) {
                    @Override
                    public void onError(Response<AbbrData> response) {
                        super.onError(response);
                        ToastUtil.showToast("获取车牌简称失败");
                    }

                    @Override
                    public void onSuccess(Response<AbbrData> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // Code 1 counts as success, and any other code shows the server's describe
                        // text.
                        if (response.body().getCode() == 1) {
                            List<String> abbrList = response.body().getData();
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AddDriverActivity.this,
                                    android.R.layout.simple_spinner_item, abbrList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spannerChepai.setAdapter(adapter);
                            // Preselects the edited car's prefix. In add mode carNumPrefix is null
                            // and indexOf(null) matches only a null entry, so otherwise the
                            // spinner keeps its default position.
                            if (abbrList.indexOf(carNumPrefix) >= 0) {
                                spannerChepai.setSelection(abbrList.indexOf(carNumPrefix));
                            }
                        } else {
                            ToastUtil.showToast(response.body().getDescribe());
                        }
                    }
                });
    }

    private void getCity() {
        OkGo.<CityData>post(Urls.showCityApp)
                .tag(Urls.showCityApp)
                .execute(new JsonCallback<CityData>(CityData.class) {
                    @Override
                    public void onError(Response<CityData> response) {
                        super.onError(response);
                        ToastUtil.showToast("获取城市信息失败");
                    }

                    @Override
                    public void onSuccess(Response<CityData> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Replaces the list instead of appending to it, so the picker's names
                            // and the code lookup come from the same data.
                            cityList = response.body().getData();
                        } else {
                            ToastUtil.showToast(response.body().getDescribe());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for request 100 updates the city; a cancelled picker leaves both
        // fields unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            ed_city.setText(city);
            for (CityData.DataBean dataBean : cityList) {
                // Every lowercase "c" is removed from the stored name before it is compared with
                // the picked name. The first match sets cityCode, and with no match cityCode keeps
                // its earlier text.
                if (dataBean.getCity().replace("c", "").equals(city)) {
                    cityCode.setText(dataBean.getCityCode());
                    break;
                }
            }
        }
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.addDriver)
    public void onAddDriverClicked() {
        // Null when the spinner has no adapter or no items, that is before the abbreviation list
        // has loaded or when it came back empty.
        Object prefix = spannerChepai.getSelectedItem();
        // Trimmed and upper-cased, so "a12345" is sent as "A12345".
        String plate = chepaihao.getText().toString().trim().toUpperCase();
        String city = ed_city.getText().toString().trim();
        String code = cityCode.getText().toString().trim();
        String engineNum = fadongji.getText().toString().trim();
        String frameNum = chejiahao.getText().toString().trim();
        // Checks run in field order and stop at the first failure. The city code is not checked,
        // so the form submits with whatever cityCode currently shows.
        if (prefix == null || TextUtils.isEmpty(plate)) {
            ToastUtil.showToast("车牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtil.showToast("所在城市不能为空");
            return;
        }
        if (TextUtils.isEmpty(engineNum)) {
            ToastUtil.showToast("发动机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(frameNum)) {
            ToastUtil.showToast("车架号不能为空");
            return;
        }
        showProgressDialog(false);
        // A carId above 0 selects the change endpoint and sends carId. Otherwise the add endpoint
        // is used with the stored user id, which is -1 when none is saved.
        String url = carId > 0 ? Urls.changeCarApp : Urls.addCarApp;
        PostRequest<AddCarResult> request = OkGo.<AddCarResult>post(url).tag(url);
        if (carId > 0) {
            request.params("carId", carId);
        } else {
            request.params("uid", SharedPreferencesUtils.getIntParam("userId", -1));
        }
        // The prefix is joined back onto the plate: "渝" plus "A12345" is sent as "渝A12345".
        request.params("carNum", prefix.toString() + plate)
                .params("city", city)
                .params("cityCode", code)
                .params("engineNum", engineNum)
                .params("frameNum", frameNum)
                .execute(new JsonCallback<AddCarResult>(AddCarResult.class) {
                    @Override
                    public void onError(Response<AddCarResult> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("提交失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<AddCarResult> response) {
                        // Dismissed before the null check so the dialog also closes when the body
                        // could not be parsed.
                        dismissProgressDialog();
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            Intent intent = new Intent();
                            // The server's data field, the car id, goes back to the caller as the
                            // extra "carId".
                            intent.putExtra("carId", response.body().getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getDescribe());
                        }
                    }
                });
    }
}
