/*
 * Broadcast receiver that, on each broadcast, creates an IWXAPI from the given context and
 * registers one app id with it.
 */
package com.draremex.yijian.utils.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // the build flavor is fixed when the app is built
        switch ("JianZao"){
            case "JianZao":
                api.registerApp("YOUR_JIANZAO_WX_APP_ID");
                break;
            case "KouDai":
                api.registerApp("YOUR_KOUDAI_WX_APP_ID");
                break;
            case "SiFa":
                api.registerApp("YOUR_SIFA_WX_APP_ID");
                break;
            case "YaoShi":
                api.registerApp("YOUR_YAOSHI_WX_APP_ID");
                break;

        }
    }
}
