/*
 * Contract for fetching a user's integral total from the server, with separate success and failure
 * callbacks.
 */
package com.draremex.yijian.integral.repository.dataSource;

import com.draremex.yijian.integral.bean.IntegralInfo;

public interface IntegralStasticsDataSourceRemote {

    interface IntegralDataCallback {
        void onIntegralDataSuccess(IntegralInfo integralInfo);

        void onIntegralDataFail();
    }

    void getIntegralDataForServer(int id, IntegralDataCallback callback);
}
