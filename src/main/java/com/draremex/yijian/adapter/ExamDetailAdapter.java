/*
 * A pager adapter that builds one DoExamFragment per Exam in the list. Callers set status, dataId,
 * orm, browseMode and videoName before pages are created, because getItem reads them into each
 * fragment's arguments. For status 0 or 1, getItem first loads a saved ExamRecord through ExamUtil
 * and attaches it to the exam. setPrimaryItem remembers the visible fragment for
 * getCurrentFragment, and POSITION_NONE makes every notifyDataSetChanged rebuild the pages.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.other.adapter.CustomFragmentStatePagerAdapter;
import com.draremex.yijian.ui.activity.ExamDetailActivity;
import com.draremex.yijian.ui.fragment.DoExamFragment;
import com.draremex.yijian.utils.ExamUtil;
import com.litesuits.orm.LiteOrm;

import java.util.List;

public class ExamDetailAdapter extends CustomFragmentStatePagerAdapter<Exam> {

	protected int browseMode;
	private int pageMode;
	private   int status;
	private   long  dataId;//做题状态为0或1时用于查询已保存的做题记录
	private  LiteOrm orm;
	private String  videoName;
	private boolean enabled = true;
	private ExamDetailActivity activity;
	private DoExamFragment currentFragment;
	public ExamDetailAdapter(FragmentManager fm, Context context) {
		super(fm, context);
		// The context must be an ExamDetailActivity, or this cast throws.
		activity = (ExamDetailActivity) context;
	}
	public DoExamFragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The object is what getItem produced for the shown page, so it is a DoExamFragment.
		currentFragment = (DoExamFragment)object;
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public Fragment getItem(int position) {
		// Saved records are looked up only for status 0 or 1; dataId and orm must already be set
		// for this lookup.
		if(status == 1 || status == 0){
			Exam exam = getItemAt(position);
			String orderId = ExamUtil.getRecordId(exam, context,dataId);
			ExamRecord rec = ExamUtil.getExamRecord(orm, orderId);
			if(rec!=null){
				// Stores the record on the list's own Exam, so it stays there for later pages;
				// when none is found, any earlier record on the exam is left as it was.
				getItemAt(position).examRecord = rec;
			}
		}
		
		DoExamFragment examFragment = new DoExamFragment();
		Bundle bundle = new Bundle();
		// These keys are the arguments DoExamFragment receives; count is the current page total.
		bundle.putSerializable("data", getItemAt(position));
		bundle.putInt("pos", position);
		bundle.putInt("count", this.getCount());
		bundle.putString("video_name", videoName);
		bundle.putInt("STATUS", this.status);
		bundle.putInt("BROWSER_MODE", browseMode);
		examFragment.setArguments(bundle);
		return examFragment ;
	}
    public void setOrm(LiteOrm orm){
    	this.orm = orm;
    }
    public LiteOrm getOrm(){
    	return orm;
    }
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * setEnabled and setActive write the same flag.
	 */
	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setActive(boolean enabled) {
		this.enabled = enabled;
	}


	@Override
	public void setItems(List<Exam> items) {
		super.setItems(items);
	}
	/**
	 * 做题状态
	 * @param status
	 */
	public void setStatus(int status){
		this.status = status;
	}
	/**
	 * 做题状态为0或1时用于查询已保存的做题记录
	 * @param dataId
	 */
	public void setDataId(long dataId){
		this.dataId = dataId;	
	}
	public int getBrowseMode() {
		return browseMode;
	}
	/**浏览模式
	 * @param browseMode
	 */
	public void setBrowseMode(int browseMode) {
		this.browseMode = browseMode;
	}
	
	public void setPageMode(int pageMode){
		this.pageMode = pageMode;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
