/*
 * Controls video downloads that are still in progress by passing each request to one local data
 * source owned by a lazily created singleton. Unlike their live counterparts, startAll and stopAll
 * here take no downloader argument. Whatever drives these transfers is therefore reached through
 * the local source. Callback methods relay results unchanged through wrappers, while
 * getDownloadInfoList, getDownloadPath and getDownloadStorageSize return the local source's values
 * directly.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadingDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoDownloadingLocalDataSource;

import java.util.ArrayList;

public class CacheVideoDownloadingRepository implements CacheVideoDownloadingDataSource
{
	private static CacheVideoDownloadingRepository mInstance;
	
	private CacheVideoDownloadingLocalDataSource localDataSource;
	
	private CacheVideoDownloadingRepository(Context context) {
		localDataSource = CacheVideoDownloadingLocalDataSource.getInstance(context);
	}
	
	/**
	 * Only the context from the first call reaches the local source.
	 */
	public static CacheVideoDownloadingRepository getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new CacheVideoDownloadingRepository(context);
		}
		
		return mInstance;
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

	@Override
	public void loadDownloadedData(final LoadDownloadedDataCallback callback)
	{
		localDataSource.loadDownloadedData(new LoadDownloadedDataCallback()
		{
			@Override
			public void onLoadDownloadedData(ArrayList<DownloadInfo> list)
			{
				callback.onLoadDownloadedData(list);
			}
		});
	}

	@Override
	public void delete(final DeleteCallback callback)
	{
		localDataSource.delete(new DeleteCallback()
		{
			@Override
			public void onDelete(int type)
			{
				callback.onDelete(type);
			}
		});
	}
	
	@Override
	public ArrayList<DownloadInfo> getDownloadInfoList()
	{
		return localDataSource.getDownloadInfoList();
	}

	@Override
	public void startAll(final StartOrStopAllCallback callback)
	{
		// Both bulk actions report completion through the same callback type, which carries no
		// result.
		localDataSource.startAll(new StartOrStopAllCallback()
		{
			@Override
			public void onStartOrStopAll()
			{
				callback.onStartOrStopAll();
			}
		});
	}

	@Override
	public void stopAll(final StartOrStopAllCallback callback)
	{
		localDataSource.stopAll(new StartOrStopAllCallback()
		{
			@Override
			public void onStartOrStopAll()
			{
				callback.onStartOrStopAll();
			}
		});
	}
	
	@Override
	public void selectAll(boolean isSelectAll)
	{
		localDataSource.selectAll(isSelectAll);
	}
	
	@Override
	public String getDownloadPath()
	{
		// The path and the size below are read from the local source on each call; this class
		// stores neither.
		return localDataSource.getDownloadPath();
	}
	
	@Override
	public long getDownloadStorageSize()
	{
		return localDataSource.getDownloadStorageSize();
	}
}
