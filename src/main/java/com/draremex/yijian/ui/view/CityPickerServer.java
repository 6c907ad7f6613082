package com.draremex.yijian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draremex.yijian.utils.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city picker over the regions the server sent (getSigAdds / getExamAreas), as the
 * screens store them under "SigAdds": the answer's text form, whose data.regionList holds
 * [provinceId, provinceName, [{id, parentId, areaName, areaType}, ...]] per province. Two wheels:
 * turning the province wheel refills the city wheel.
 */
public class CityPickerServer extends LinearLayout {

    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;

    private final List<Integer> mProvinceIds = new ArrayList<>();
    private final List<String> mProvinceNames = new ArrayList<>();
    private final List<List<Integer>> mCityIds = new ArrayList<>();
    private final List<List<String>> mCityNames = new ArrayList<>();

    public CityPickerServer(Context context) {
        this(context, null);
    }

    public CityPickerServer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvincePicker = new NumberPicker(context);
        mCityPicker = new NumberPicker(context);
        mProvincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mCityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(mProvincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        readRegions(SpUtil.getInstance(context).getString("SigAdds"));
        if (!mProvinceNames.isEmpty()) {
            mProvincePicker.setMinValue(0);
            mProvincePicker.setMaxValue(mProvinceNames.size() - 1);
            mProvincePicker.setDisplayedValues(mProvinceNames.toArray(new String[0]));
            showCities(0);
        }
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
    }

    /**
     * The stored text is the Gson map form of the answer ({s=1.0, data={regionList=[[2.0, 北京,
     * [...]]]}}), which the lenient parser reads like JSON.
     */
    private void readRegions(String sigAdds) {
        if (sigAdds == null || sigAdds.length() == 0) {
            return;
        }
        JsonElement root = JsonParser.parseString(sigAdds);
        JsonObject data = root.getAsJsonObject().getAsJsonObject("data");
        JsonArray regionList = (data != null ? data : root.getAsJsonObject()).getAsJsonArray("regionList");
        for (JsonElement element : regionList) {
            JsonArray province = element.getAsJsonArray();
            mProvinceIds.add(province.get(0).getAsInt());
            mProvinceNames.add(province.get(1).getAsString());
            List<Integer> cityIds = new ArrayList<>();
            List<String> cityNames = new ArrayList<>();
            for (JsonElement city : province.get(2).getAsJsonArray()) {
                cityIds.add(city.getAsJsonObject().get("id").getAsInt());
                cityNames.add(city.getAsJsonObject().get("areaName").getAsString());
            }
            mCityIds.add(cityIds);
            mCityNames.add(cityNames);
        }
    }

    private void showCities(int provinceIndex) {
        List<String> names = mCityNames.get(provinceIndex);
        // The displayed values must never be shorter than the range, so the range shrinks first.
        mCityPicker.setDisplayedValues(null);
        mCityPicker.setMinValue(0);
        mCityPicker.setMaxValue(Math.max(0, names.size() - 1));
        mCityPicker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        mCityPicker.setValue(0);
    }

    /**
     * Turns the wheels to the province and city with these ids; an unknown id leaves its wheel
     * where it is.
     */
    public void setProvince(int provinceId, int cityId) {
        int provinceIndex = mProvinceIds.indexOf(provinceId);
        if (provinceIndex < 0) {
            return;
        }
        mProvincePicker.setValue(provinceIndex);
        showCities(provinceIndex);
        int cityIndex = mCityIds.get(provinceIndex).indexOf(cityId);
        if (cityIndex >= 0) {
            mCityPicker.setValue(cityIndex);
        }
    }

    public int getProvineCode() {
        return mProvinceIds.isEmpty() ? -1 : mProvinceIds.get(mProvincePicker.getValue());
    }

    public String getProvineName() {
        return mProvinceNames.isEmpty() ? "" : mProvinceNames.get(mProvincePicker.getValue());
    }

    public int getCityCode() {
        List<Integer> ids = mProvinceIds.isEmpty() ? null : mCityIds.get(mProvincePicker.getValue());
        return ids == null || ids.isEmpty() ? -1 : ids.get(mCityPicker.getValue());
    }

    public String getCityName() {
        List<String> names = mProvinceIds.isEmpty() ? null : mCityNames.get(mProvincePicker.getValue());
        return names == null || names.isEmpty() ? "" : names.get(mCityPicker.getValue());
    }
}
