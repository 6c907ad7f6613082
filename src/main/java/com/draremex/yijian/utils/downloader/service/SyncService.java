/*
 * Keeps one process-wide SyncManager and starts its sync task when connectivity changes.
 * getSyncManager starts this service if no running service has its class name, then creates the
 * shared manager on first use. onCreate registers NetworkReceiver for connectivity broadcasts, and
 * a broadcast with wifi or mobile connected leads to startSync. onDestroy shuts the manager down
 * and unregisters the receiver.
 */
package com.draremex.yijian.utils.downloader.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.utils.Logs;

import java.util.List;

public class SyncService extends Service {
    private static SyncManager SYNC_MANAGER;
    private static final String TAG = "SyncManager";
    private NetworkReceiver recevier;
    public static SyncManager getSyncManager(Context context) {
        // The application context is used both to start the service and to build the manager, so
        // the static field never holds the caller's own context.
        context = context.getApplicationContext();
        if (!isServiceRunning(context))
            context.startService(new Intent(context, SyncService.class));
        if (SYNC_MANAGER == null)
        	SYNC_MANAGER = new SyncManager(context);
        return SYNC_MANAGER;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Matches by class name against every running service, since Integer.MAX_VALUE sets no limit
     * on the list; a null or empty list counts as not running.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0)
            return false;
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(
                    SyncService.class.getName())) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onDestroy() {
    	if(SYNC_MANAGER!=null){
    		SYNC_MANAGER.onDestroy();
    	}
    	try {
			// unregisterReceiver throws if the receiver is not registered; the null check plus
			// clearing the field prevents a second unregister, and any exception is only printed.
			if(recevier!=null){
				unregisterReceiver(recevier);
				recevier=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	super.onDestroy();
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	recevier = new NetworkReceiver();
    	IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(recevier, filter);
    }
	public class NetworkReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				Logs.d(TAG, "onReceive");
				// only react when both wifi and mobile network info are available
				if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
						&& connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
					NetworkInfo.State wifiState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
					NetworkInfo.State mobileState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
					// Net effect: sync starts when mobile is connected and wifi is not, or
					// whenever wifi is connected, because the second test reduces to wifiState
					// non-null and CONNECTED; e.g. wifi DISCONNECTED with mobile CONNECTED takes
					// the first branch, both connected takes the second, neither connected does
					// nothing.
					if(mobileState!=null && NetworkInfo.State.CONNECTED !=  wifiState 
							&& NetworkInfo.State.CONNECTED ==  mobileState){
						startSync(context);
					}else if((wifiState == null || mobileState == null || NetworkInfo.State.CONNECTED == wifiState ||
							NetworkInfo.State.CONNECTED == mobileState) && wifiState!=null && NetworkInfo.State.CONNECTED == wifiState){
						startSync(context);
					}
				}
			}
		}
		
	}
	/**
	 * Going through getSyncManager restarts the service if it has stopped before the task is
	 * started.
	 */
	private void startSync(Context context){
		SyncManager syncManager = getSyncManager(context);
		// 同步
		syncManager.startSyncTask();
	}
}
