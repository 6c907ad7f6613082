/*
 * Static wrappers over android.util.Log that log only while isDebug is true; the one-argument d
 * and e use the fixed "downloader" tag and log their argument as the message.
 */
package com.draremex.yijian.utils.downloader.utils;

import android.util.Log;

public class Logs {
    public static boolean isDebug = true;
    private static final String TAG = "downloader";
    
    static public void d(String tag, Object...objects){
	}
	
	static public void d(String tag, String str){
	}
	
	static public void d(String tag, int i){
		if(!isDebug)
			return;
		Log.d(tag, ""+i);
	}
	
	static public void d(String tag){
		if(!isDebug)
			return;
		Log.d(TAG, tag);
	}
	
	static public void e(String tag){
		if(!isDebug)
			return;
		Log.e(TAG, tag);
	}
	
	static public void d(String tag, boolean b){
		if(!isDebug)
			return;
		Log.d(tag, ""+b);
	}
}
