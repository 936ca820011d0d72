/*
 * Lets the user fill in a school address in two parts: a province, city and district picked from a
 * wheel picker, and a detail address typed on a separate input screen. The caller passes a
 * SchoolLocationMO under "LOCATION", and onInit seeds the screen from it. initData loads the city
 * list off the main thread to feed the picker. Picker selections write into locationMO, and the
 * input screen's result lands in mAddress. The confirm menu item checks both parts, then returns
 * the same object under "LOCATION" with RESULT_OK.
 */
package com.lornelio.malt.ui.location;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.solnorio.android.city.model.ProvinceModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.AssetUtils;
import com.solnorio.android.utils.FileUtils2;
import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class YASchoolAddressActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Request code hintGPS uses when it opens the system location settings.
     */
    private static final int PRIVATE_CODE = 1315;
    public static final String TAG = "YASchoolAddressActivity";

    private TextView tvAddress, tvAgea;

    private LinearLayout llAgea, llAddress;

    private Button btnMyLocation;

    private Handler handler = new Handler();

    private AnimatorSet animatorSet;

    private boolean isFirst = true;

    private long cutTime;

    private String addressInfo;
    private String callbackName;
    private String cacheAddressInfo;
    private String mAddress;
    private String mCity;
    /**
     * Static, so it is cleared in onDestroy.
     */
    private static LocationProvider.Callback callback;
    private ImageView pinView;
    /**
     * Taken from the incoming location. It picks the toolbar title and decides whether confirm
     * overwrites locationMO.address with mAddress.
     */
    private boolean isAssociate;
    /**
     * The object handed back to the caller. It stays null when no "LOCATION" extra arrived, and
     * then confirm stops at the detail-address toast every time.
     */
    private SchoolLocationMO locationMO;

    @Override
    public String getToolbarTitle() {
        if (isAssociate) {
            return this.getString(R.string.act_title_select_address);
        } else {
            return this.getString(R.string.act_title_school_address);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_determine, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_determine) {
            // Checks run in order: first a model and a non-empty detail address, then province and
            // city. The area is never checked. A failed check leaves the screen open.
            if (locationMO == null || TextUtils.isEmpty(mAddress)) {
                ToastUtils.showDeduped(this,"请输入详细地址~");
                return super.onOptionsItemSelected(item);
            }

            if (locationMO != null && (TextUtils.isEmpty(locationMO.province) || TextUtils.isEmpty(locationMO.city))) {
                ToastUtils.showDeduped(this,"请选择省市区~");
                return super.onOptionsItemSelected(item);
            }


            // In associate mode the incoming address is kept and mAddress only fills an empty
            // name. For example, with address "A", mAddress "B" and no name, the result has
            // address "A" and name "B".
            if (!TextUtils.isEmpty(mAddress) && !isAssociate) {
                locationMO.address = mAddress;
            }
            // The callback name is written back only when the launching object carried one.
            if (!TextUtils.isEmpty(callbackName)) {
                locationMO.callbackName = callbackName;
            }
            if (TextUtils.isEmpty(locationMO.name)) {
                locationMO.name = mAddress;
            }
            // The edited model goes back under the same "LOCATION" key it arrived with.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LOCATION", locationMO);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views and registers this activity as click listener. onClick only acts on the area
     * row and the address row. The my-location button is hidden.
     */
    private void initView() {
        llAgea = findViewById(R.id.ll_agea);
        tvAgea = (TextView) findViewById(R.id.tv_area);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        tvAddress = findViewById(R.id.tv_address);
        pinView = findViewById(R.id.location_pin);
        pinView.setOnClickListener(this);
        btnMyLocation = findViewById(R.id.my_location);

        llAgea.setOnClickListener(this);
        llAddress.setOnClickListener(this);

        btnMyLocation.setOnClickListener(this);

        btnMyLocation.setVisibility(View.GONE);

    }


    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.act_school_address);
        // Read before initView, but the views must be bound before the setText calls below run.
        SchoolLocationMO location = (SchoolLocationMO) getIntent().getSerializableExtra("LOCATION");
        initView();
        if (location != null){
            isAssociate = location.getAssociate();
            if (!TextUtils.isEmpty(location.callbackName)) {
                callbackName = location.callbackName;
            }
            // Only when both address and province are present are the text views and mAddress
            // seeded. Otherwise the object is still kept so the picker can fill it in.
            if (location.address != null && location.province != null) {
                this.locationMO = location;
                mAddress = location.address;
                tvAgea.setText(getString(R.string.selected_address, location.province, location.city, location.area));
                tvAddress.setText(location.address);
            }else {
                this.locationMO = location;
            }
        }
        // Starts a fresh background load of the city list on every init.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static reference when the activity goes away.
        callback = null;
    }

    // 静态图
    private String getStaticMapUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://maps.google.cn/maps/api/staticmap?");
        urlBuilder.append("size=200x100");
        urlBuilder.append("&zoom=13");
        urlBuilder.append("&markers=color:red|label:YourPosition|");
        urlBuilder.append(",");
        urlBuilder.append("&maptype=roadmap&sensor=false&format=jpg");

        return urlBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_agea: {
                // If the list is not ready yet, or loading produced null, the tap only restarts
                // loading. The user must tap again once it finishes.
                if (mProvinceItems != null && mProvinceItems.size() > 0) {
                    // Created once and reused, so it keeps the province list that was present when
                    // it was first built.
                    if (mCityPickerView == null) {
                        mCityPickerView = new com.github.captain_miao.citypicker.library.widget.CityPickerView(this, mProvinceItems);
                        mCityPickerView.setTextColor(getResources().getColor(R.color.color_33));
                        mCityPickerView.setTextSize(17);
                        mCityPickerView.setVisibleItems(7);
                        mCityPickerView.setIsCyclic(false);
                        mCityPickerView.setOnCityItemClickListener(new com.github.captain_miao.citypicker.library.widget.CityPickerView.OnCityItemClickListener() {
                            @Override
                            public void onSelected(ProvinceItem province, CityItem city, DistrictItem district) {
                                // The area text always updates. The model gets each level's name
                                // and code only when locationMO exists.
                                tvAgea.setText(getString(R.string.selected_address, province.getName(), city.getName(), district.getName()));
                                if (locationMO != null) {
                                    locationMO.province = province.getName();
                                    locationMO.provinceCode = province.getCode();
                                    locationMO.city = city.getName();
                                    locationMO.cityCode = city.getCode();
                                    locationMO.area = district.getName();
                                    locationMO.areaCode = district.getCode();
                                }
                            }
                        });
                    }
                    mCityPickerView.show();
                } else {
                    initData();
                }
                break;
            }

            case R.id.ll_address: {
                Bundle bundle = new Bundle();
                // Opens the input screen with the current address and a title. The result comes
                // back to onActivityResult under request code 11122.
                bundle.putString("EDIT_DATA_KEY", mAddress);
                bundle.putString("EDIT_DATA_TITLE_KEY", getString(R.string.detail_address));
                RouteUtils.startActivityForResult(this, YAInputDataActivity.class, bundle, 11122);

                break;
            }

        }
    }


    /**
     * Assigned on the main thread in onPostExecute. It is null if reading or parsing failed.
     */
    List<ProvinceItem> mProvinceItems;

    private void initData() {
        // 城市选择器
        new AsyncTask<Boolean, Void, List<ProvinceItem>>() {

            @Override
            protected List<ProvinceItem> doInBackground(Boolean... params) {
                // Runs on a background thread, so file reading and JSON parsing stay off the UI
                // thread.
                return loadCityData(params);
            }

            @Override
            protected void onPostExecute(List<ProvinceItem> provinceItems) {
                setProvinceItems(provinceItems);
            }

            // A city.json in the app's files directory takes precedence over the bundled asset.
            // Any exception is printed and yields null.
            protected List<ProvinceItem> loadCityData(Boolean... params) {
                String json;
                try {
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/city.json");
                    if (file.exists()) {
                        json = FileUtils2.readFile(context, "city.json");

                    } else {
                        json = AssetUtils.readAssetFile(context, "city.json");
                    }
                    Type listType = new TypeToken<List<ProvinceModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    return gson.fromJson(json, listType);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void setProvinceItems(List<ProvinceItem> provinceItems) {
                mProvinceItems = provinceItems;
            }
        }.execute();


    }


    private void setPinInfoPanel(boolean vis) {
        if (vis) {
            if (!TextUtils.isEmpty(addressInfo)) {

            }
        }
    }


    /**
     * Returns at once when the GPS provider is enabled. Otherwise it shows a confirm dialog.
     * Button position 0 opens the location source settings with PRIVATE_CODE, and either button
     * dismisses the dialog.
     */
    private void hintGPS() {
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        final CenterCommDialog dialog = new CenterCommDialog(this);
        dialog.showConfirmDialog("提示", "多鹿不能确定你的位置，你可以通过以下操作提高多鹿的定位精确度：在位置设置中打开GPS和无线网络", "去设置", "取消");
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    YASchoolAddressActivity.this.startActivityForResult(intent, PRIVATE_CODE);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes any pending run of runable from handler.
     */
    private void clearTimeoutHandler() {
        handler.removeCallbacks(runable);
    }

    /**
     * When run, sets addressInfo to the unknown-address string and calls setPinInfoPanel with
     * true.
     */
    private Runnable runable = new Runnable() {
        @Override
        public void run() {

            addressInfo = YASchoolAddressActivity.this.getString(R.string.location_address_unkown);
            setPinInfoPanel(true);
        }
    };

    com.github.captain_miao.citypicker.library.widget.CityPickerView mCityPickerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only for the input screen's code with RESULT_OK. locationMO is not touched
        // here; mAddress is copied into it on confirm.
        if (requestCode == 11122 && resultCode == RESULT_OK) {
            mAddress = data.getStringExtra("EDIT_DATA_KEY");
            tvAddress.setText(mAddress);
        }
    }

    /**
     * Reports TAG as the page name.
     */
    @Override
    public String getPageName() {
        return TAG;
    }
}
