/*
 * Contract for reading the delivery addresses of the stored login user from local storage.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;

import java.util.List;

public interface ReviewOrderDataSource {
    List<LoginResponse.DataBean.AddressInfo> getAddressList(Context applicationContext);
}
