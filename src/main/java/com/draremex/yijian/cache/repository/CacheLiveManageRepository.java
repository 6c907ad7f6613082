/*
 * Manages the combined live cache view of in-progress and finished downloads through a single
 * shared repository that delegates to one local data source. The query methods hand one or two
 * lists to the caller through wrapper callbacks. setSelected, calcSelectedNum and delete all go to
 * that same source, so the selection state lives there and not here.
 */
package com.draremex.yijian.cache.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveManageDataSource;
import com.draremex.yijian.cache.repository.dataSource.impl.CacheLiveManageLocalDataSource;

import java.util.List;

public class CacheLiveManageRepository implements CacheLiveManageDataSource
{
	/**
	 * Filled on the first getInstance call and reused afterwards.
	 */
	private static CacheLiveManageRepository mInstance;
	
	private CacheLiveManageLocalDataSource localDataSource;
	
	private CacheLiveManageRepository(Context context) {
		localDataSource = CacheLiveManageLocalDataSource.getInstance(context);
	}
	
	/**
	 * The context is used only when the instance is first built.
	 */
	public static CacheLiveManageRepository getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new CacheLiveManageRepository(context);
		}
		
		return mInstance;
	}

	@Override
	public void queryDownloadingAndDownloadedData(final QueryDownloadingAndDownloadedDataCallback callback)
	{
		// The downloading and downloaded lists arrive together in one callback call and keep their
		// argument order: in-progress first, then finished.
		localDataSource.queryDownloadingAndDownloadedData(new QueryDownloadingAndDownloadedDataCallback()
		{
			@Override
			public void onQueryDownloadingAndDownloadedData(List<DownloadInfo> downloadingList, List<DownloadInfo> downloadedList)
			{
				callback.onQueryDownloadingAndDownloadedData(downloadingList, downloadedList);
			}
		});
	}

	@Override
    public void delete(final DeleteCallback callback)
    {
		localDataSource.delete(new DeleteCallback()
		{
			// Unlike the delete callbacks in the downloaded and downloading repositories, this one
			// carries no type code.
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
		localDataSource.calcSelectedNum(new CalcSelectedNumCallback()
		{
			@Override
			public void onCalcSelectedNum(int selectedNum)
			{
				callback.onCalcSelectedNum(selectedNum);
			}
		});
    }

	@Override
    public void queryFirstLoadingData(final QueryFirstLoadingDataCallback callback)
    {
		// This is a separate query from the combined one and yields a single list through its own
		// callback type.
		localDataSource.queryFirstLoadingData(new QueryFirstLoadingDataCallback()
		{
			@Override
			public void onQueryFirstLoadingData(List<DownloadInfo> list)
			{
				callback.onQueryFirstLoadingData(list);
			}
		});
    }

	@Override
    public void setSelected(boolean isSelectAll)
    {

		// The flag is forwarded without any change in this class.
		localDataSource.setSelected(isSelectAll);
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
