/*
 * Gives callers one shared entry point to downloaded cache data by sending each request to a local
 * data source that it fetches once, in its constructor. Every callback method wraps the caller's
 * callback in a new one that passes the results through unchanged. The caller therefore hears back
 * only when, and as often as, the local source answers the wrapper.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheGroupDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheGroupLocalDataSource;

import java.util.List;

public class CacheGroupRepository implements CacheGroupDataSource
{
	/**
	 * Created on the first getInstance call and kept in a static field, so it lasts as long as the
	 * class stays loaded; later calls reuse it.
	 */
	private static CacheGroupRepository mInstance;
	
	private CacheGroupDataSource localDataSource;
	
	private CacheGroupRepository(Context context) {
		localDataSource = CacheGroupLocalDataSource.getInstance(context);
	}
	
	/**
	 * The context matters only on the first call; once the instance exists, the argument is
	 * ignored.
	 */
	public static CacheGroupRepository getInstance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new CacheGroupRepository(context);
		}
		return mInstance;
	}

	@Override
	public void loadDownloadedData(final LoadDownloadedDataCallback callback)
	{
		localDataSource.loadDownloadedData(new LoadDownloadedDataCallback()
        {
            @Override
            public void onLoadDownloadedData()
            {
            	callback.onLoadDownloadedData();
            }
        });
	}
	
	@Override
	public void getDownloadedData(final GetDownloadedDataCallback callback)
	{
		// Both lists reach the caller as the same references the local source handed over; nothing
		// is copied, merged or filtered here.
		localDataSource.getDownloadedData(new GetDownloadedDataCallback()
		{
			@Override
			public void onGetDownloadedData(List<DownloadInfo> videoList, List<DownloadInfo> liveList)
			{
				callback.onGetDownloadedData(videoList, liveList);
			}
		});
	}
	
	@Override
	public void getStorageUsePercent(final LoadStorageUsePercentCallback callback)
	{
		localDataSource.getStorageUsePercent(new LoadStorageUsePercentCallback()
		{
			@Override
			public void onLoadStorageUsePercent(float loadUsePer, float freePer, long count, long freeSpace)
			{
				callback.onLoadStorageUsePercent(loadUsePer, freePer, count, freeSpace);
			}
		});
	}
	
}
