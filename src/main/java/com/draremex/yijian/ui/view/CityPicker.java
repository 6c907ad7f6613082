package com.draremex.yijian.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Province and city picker of the older personal-info screen: the wheels of CityPickerServer over
 * the same stored regions, opened on ids kept as long, with the city's code and name as text.
 */
public class CityPicker extends CityPickerServer {

    public CityPicker(Context context) {
        super(context);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvince(long provinceId, long cityId) {
        setProvince((int) provinceId, (int) cityId);
    }

    public String getCity_code_string() {
        return String.valueOf(getCityCode());
    }

    public String getCity_string() {
        return getCityName();
    }
}
