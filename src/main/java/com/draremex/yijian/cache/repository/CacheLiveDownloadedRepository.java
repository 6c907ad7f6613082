/*
 * Serves the list of downloaded live recordings through one shared repository that hands every
 * call to a single local data source. The load, delete, count and storage methods relay results
 * through wrapper callbacks without changing them. setSelectAll and getDownloadInfoList call the
 * local source directly. Selection state is therefore held by the local source, not by this class.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadedDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheLiveDownloadedLocalDataSource;

import java.util.List;

public class CacheLiveDownloadedRepository implements CacheLiveDownloadedDataSource
{
	private static CacheLiveDownloadedRepository mInstance;
	
	/**
	 * Typed as the concrete local class rather than the interface and set once in the private
	 * constructor.
	 */
	private CacheLiveDownloadedLocalDataSource localDataSource;
	
	private CacheLiveDownloadedRepository(Context context) {
		localDataSource = CacheLiveDownloadedLocalDataSource.getInstance(context);
	}
	
	/**
	 * Creates the instance lazily on first use; a context passed on later calls has no effect.
	 */
	public static CacheLiveDownloadedRepository getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new CacheLiveDownloadedRepository(context);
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
		// The sort flag is passed on untouched; its valid values and meaning are decided by the
		// local source.
		localDataSource.loadDownloadedData(sortFlag, new LoadDownloadedDataCallback()
		{
			@Override
			public void onLoadDownloadedData(List<DownloadInfo> list)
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
    public void setSelectAll(boolean selectAll)
    {
	    // Returns nothing, so a caller learns the resulting selected count through
	    // calcSelectedNum.
	    localDataSource.setSelectAll(selectAll);
    }
	
	@Override
    public void calcSelectedNum(final CalcSelectedNumCallback callback)
    {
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
    public List<DownloadInfo> getDownloadInfoList()
    {
	    // No copy is made here; the caller gets whatever list object the local source returns.
	    return localDataSource.getDownloadInfoList();
    }
	
}
