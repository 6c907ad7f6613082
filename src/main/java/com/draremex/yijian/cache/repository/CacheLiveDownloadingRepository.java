/*
 * Fronts the live downloads that are still in progress and forwards each request to one local data
 * source held by a lazily created singleton. The methods that act on running transfers (delete,
 * startAll and stopAll) take a VodDownLoader from the caller and pass it on as is. The caller
 * supplies that downloader, and this class keeps no reference to it. Results reach the caller
 * through wrapper callbacks that forward them unchanged.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadingDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheLiveDownloadingLocalDataSource;

import java.util.List;

public class CacheLiveDownloadingRepository
	implements CacheLiveDownloadingDataSource
{
	private static CacheLiveDownloadingRepository mInstance;
	
	private CacheLiveDownloadingLocalDataSource localDataSource;
	
	private CacheLiveDownloadingRepository(Context context) {
		localDataSource = CacheLiveDownloadingLocalDataSource.getInstance(context);
	}
	
	/**
	 * The first call fixes the context used to reach the local source; later calls return the same
	 * instance whatever context they pass.
	 */
	public static CacheLiveDownloadingRepository getInstance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new CacheLiveDownloadingRepository(context);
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
			public void onLoadDownloadedData(List<DownloadInfo> list)
			{
				callback.onLoadDownloadedData(list);
			}
		});
	}
	
	/**
	 * Both the downloader and the callback's type code pass through untouched, and the local
	 * source defines what each type value means.
	 */
	@Override
	public void delete(final VodDownLoader verticalDownloader, final DeleteCallback callback)
	{
		localDataSource.delete(verticalDownloader, new DeleteCallback()
		{
			@Override
			public void onDelete(int type)
			{
				callback.onDelete(type);
			}
		});
	}
	
	@Override
    public void calcSelectedNum(final CalcSelectedNumCallback callback)
    {
		localDataSource.calcSelectedNum(new CalcSelectedNumCallback()
		{
			@Override
			public void onCalcSelectedNum(int selectedNum)
			{
				callback.onCalcSelectedNum(selectedNum);
			}
		});
    }
	
	/**
	 * Starting and stopping share one callback type that carries no result, so a caller that needs
	 * to know which action finished must keep track of it itself.
	 */
	@Override
    public void startAll(VodDownLoader verticalDownloader, final StartOrStopAllCallback callback)
    {
		localDataSource.startAll(verticalDownloader, new StartOrStopAllCallback()
		{
			@Override
			public void onStartOrStopAll()
			{
				callback.onStartOrStopAll();
			}
		});
    }
	
	@Override
    public void stopAll(VodDownLoader verticalDownloader, final StartOrStopAllCallback callback)
    {
		localDataSource.stopAll(verticalDownloader, new StartOrStopAllCallback()
		{
			@Override
			public void onStartOrStopAll()
			{
				callback.onStartOrStopAll();
			}
		});
    }
	
	/**
	 * Returns nothing; a caller reads the resulting selected count through calcSelectedNum.
	 */
	@Override
    public void setSelectAll(boolean selectAll)
    {
		localDataSource.setSelectAll(selectAll);
    }
	
	@Override
    public List<DownloadInfo> getDownloadInfoList()
    {
	    // Returns the local source's list object directly, with no copy made in this class.
	    return localDataSource.getDownloadInfoList();
    }
	
}
