/*
 * Builds the video cache management view by delegating to one local data source held by a shared,
 * lazily created repository. A single load call delivers four related results at once.
 * setSelected, calcSelectedNum and delete all go to the same source, so the selection state lives
 * there rather than here.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoManageLocalDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CacheVideoManageRepository implements CacheVideoManageDataSource
{
	private static CacheVideoManageRepository mInstance;
	
	private CacheVideoManageLocalDataSource localDataSource;
	
	private CacheVideoManageRepository(Context context) {
		localDataSource = CacheVideoManageLocalDataSource.getInstance(context);
	}
	
	/**
	 * Creates the instance on first use; a context passed on later calls is ignored.
	 */
	public static CacheVideoManageRepository getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new CacheVideoManageRepository(context);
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
	public void loadDownloadVideos(final LoadDownloadVideosCallback callback)
	{
		// All four results reach the caller in one callback: the in-progress list, the finished
		// list, a map from integer keys to download lists that keeps insertion order because it is
		// a LinkedHashMap, and the download groups. Delivering them in one call means a caller
		// does not have to line up the results of separate queries.
		localDataSource.loadDownloadVideos(new LoadDownloadVideosCallback()
		{
			@Override
			public void onLoadDownloadVideos(List<DownloadInfo> downloadingList, List<DownloadInfo> downloadedList, LinkedHashMap<Integer, ArrayList<DownloadInfo>> sectionMap, ArrayList<DownloadGroup> downloadGroups)
			{
				callback.onLoadDownloadVideos(downloadingList, downloadedList, sectionMap, downloadGroups);
			}
		});
	}
	
	@Override
	public void delete(final DeleteCallback callback)
	{
		localDataSource.delete(new DeleteCallback()
		{
			@Override
			public void onDelete()
			{
				callback.onDelete();
			}
		});
	}
	
	@Override
    public void calcSelectedNum(final CalcSelectedNumCallback callback)
    {
		// The count is whatever the local source reports; this class neither stores nor recomputes
		// it.
		localDataSource.calcSelectedNum(new CalcSelectedNumCallback()
		{
			@Override
			public void onCalcSelectedNum(int num)
			{
				callback.onCalcSelectedNum(num);
			}
		});
    }
	
	@Override
    public void setSelected(boolean isAllSelect)
    {
		// The flag goes to the local source unchanged; only the local source decides what it
		// selects.
		localDataSource.setSelected(isAllSelect);
    }
	
}
