// Stand-in for CityPicker (com.github.captain_miao.citypicker.library, captain-miao, JitPack/jcenter only, not served by the registry):
// a bottom dialog of three linked wheels (province, city, district) over the given data; confirm tells the
// listener the three chosen items.
package com.github.captain_miao.citypicker.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.captain_miao.citypicker.library.model.CityItem;
import com.github.captain_miao.citypicker.library.model.DistrictItem;
import com.github.captain_miao.citypicker.library.model.ProvinceItem;

import java.util.Collections;
import java.util.List;

public class CityPickerView {
    private final Activity activity;
    private final List<? extends ProvinceItem> provinces;
    private int textColor = Color.BLACK;
    private int textSize = 18;
    private int visibleItems = 5;
    private boolean cyclic = true;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public CityPickerView(Activity activity, List<? extends ProvinceItem> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? Collections.<ProvinceItem>emptyList() : provinces;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** text size in sp */
    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    /** whether the wheels wrap round */
    public void setIsCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }

    public void show() {
        if (provinces.isEmpty()) return;
        if (dialog == null) build();
        dialog.show();
    }

    private void build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        View gap = new View(activity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = picker();
        cityPicker = picker();
        districtPicker = picker();
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        setValues(provincePicker, provinces.size(), i -> provinces.get(i).getName());
        provincePicker.setOnValueChangedListener((p, o, n) -> fillCities());
        cityPicker.setOnValueChangedListener((p, o, n) -> fillDistricts());
        fillCities();

        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            ProvinceItem province = provinces.get(provincePicker.getValue());
            CityItem city = item(province.getCities(), cityPicker.getValue());
            DistrictItem district = city == null ? null : item(city.getDistricts(), districtPicker.getValue());
            dialog.dismiss();
            if (listener != null) listener.onSelected(province, city, district);
        });

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker picker() {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // Below API 29 NumberPicker has no setter for text colour or size, so this stub ignores
        // setTextColor and setTextSize on those devices.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
            picker.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        // A NumberPicker always shows three rows, so the visible-item count here only stretches
        // the wheel's minimum height, 40 dp per item, and does not change how many rows appear.
        picker.setMinimumHeight((int) (visibleItems * 40 * activity.getResources().getDisplayMetrics().density));
        return picker;
    }

    private static <T> T item(List<? extends T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private interface Namer {
        String name(int index);
    }

    private static void setValues(NumberPicker picker, int count, Namer namer) {
        picker.setDisplayedValues(null);
        if (count == 0) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            return;
        }
        String[] names = new String[count];
        for (int i = 0; i < count; i++) names[i] = namer.name(i);
        picker.setMinValue(0);
        picker.setMaxValue(count - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private void fillCities() {
        List<? extends CityItem> cities = provinces.get(provincePicker.getValue()).getCities();
        setValues(cityPicker, cities == null ? 0 : cities.size(), i -> cities.get(i).getName());
        fillDistricts();
    }

    private void fillDistricts() {
        CityItem city = item(provinces.get(provincePicker.getValue()).getCities(), cityPicker.getValue());
        List<? extends DistrictItem> districts = city == null ? null : city.getDistricts();
        setValues(districtPicker, districts == null ? 0 : districts.size(), i -> districts.get(i).getName());
    }

    public interface OnCityItemClickListener {
        void onSelected(ProvinceItem province, CityItem city, DistrictItem district);
    }
}
