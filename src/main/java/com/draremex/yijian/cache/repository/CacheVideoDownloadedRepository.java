/*
 * Gives access to finished video downloads and to saved audio listening records through one shared
 * repository backed by a single local data source. List loading, deletion and storage figures come
 * back through wrapper callbacks that forward the results unchanged. getDownloadInfoList,
 * selectAll, getAudioPlayTime and saveAudioListenerTime call the local source directly. The three
 * methods that return a value hand it back directly rather than through a callback.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadedDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheVideoDownloadedLocalDataSource;
import com.draremex.yijian.video.bean.AudioRecord;

import java.util.ArrayList;

public class CacheVideoDownloadedRepository implements CacheVideoDownloadedDataSource
{
	private static CacheVideoDownloadedRepository mInstance;
	
	private CacheVideoDownloadedLocalDataSource localDataSource;
	
	private CacheVideoDownloadedRepository(Context context) {
		localDataSource = CacheVideoDownloadedLocalDataSource.getInstance(context);
	}
	
	/**
	 * Lazily creates the single instance; later contexts are ignored.
	 */
	public static CacheVideoDownloadedRepository getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new CacheVideoDownloadedRepository(context);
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
	public void loadDownloadedData(final int sortFlag, final LoadDownloadedDataCallback callback)
	{
		// The lists here are typed as ArrayList rather than List, which matches this data source's
		// interface, and the sort flag passes through unchanged.
		localDataSource.loadDownloadedData(sortFlag, new LoadDownloadedDataCallback()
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
    public void selectAll(boolean isSelectAll)
    {
		localDataSource.selectAll(isSelectAll);
    }
	
	@Override
    public ArrayList<AudioRecord> getAudioPlayTime(DownloadInfo downloadInfo)
    {
	    // Returns whatever records the local source finds for this download; the repository adds
	    // no filtering or caching.
	    return localDataSource.getAudioPlayTime(downloadInfo);
    }
	
	@Override
    public void saveAudioListenerTime(AudioRecord record)
    {
		// Has no callback and no return value, so the caller is not told when or whether the save
		// completes.
		localDataSource.saveAudioListenerTime(record);
    }
	
}
