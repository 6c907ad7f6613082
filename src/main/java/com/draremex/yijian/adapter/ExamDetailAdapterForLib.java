/*
 * Feeds a pager with one exam fragment per ExamLib item, building each page only when the pager
 * asks for its position. Callers set the LiteOrm handle, status, browser mode and video name
 * through setters, and getItem reads them when it builds a page. For most statuses getItem first
 * looks up a stored record for the item, using a second type and a sort value derived from the
 * status, and attaches it to the item. It then hands the item to a material or a plain question
 * fragment. Because getItemPosition returns POSITION_NONE, a data-set change rebuilds every page
 * with the current settings.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.other.adapter.CustomFragmentStatePagerAdapter;
import com.draremex.yijian.ui.activity.ExamLibDetailActivity;
import com.draremex.yijian.ui.base.BaseExamFragment;
import com.draremex.yijian.ui.fragment.DoExamFragmentForLib;
import com.draremex.yijian.ui.fragment.DoExamFragmentForLibMaterial;
import com.draremex.yijian.utils.ExamUtil;
import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * 习题详情页的Adapter
 */
public class ExamDetailAdapterForLib extends CustomFragmentStatePagerAdapter<ExamLib> {

    private boolean enabled = true;
    private LiteOrm liteOrm;
    private DoExamFragmentForLib currentFragment;
    private String videoName;
    private int status;
    private long lastTime;
    protected int browserMode;
    private ExamLibDetailActivity activity;
    private int mode;

    public DoExamFragmentForLib getCurrentFragment() {
        return null;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        int sort = 0;
        int sencond_type = 0;

        // 状态2不读取本地做题记录，其余状态按类型和排序查询
        if (status != 2) {
            // Status maps to (sencond_type, sort) as 0 → (0,0), 1 and 13 → (1,0), 11 → (0,1), 12 →
            // (0,2), and any other status except 2 → (0,0). For example, status 12 builds the
            // record id with type 0 and sort 2.
            if (status == 0) {
                sencond_type = 0;
                sort = 0;
            } else if (status == 1 || status == 13) {
                sencond_type = 1;
                sort = 0;
            } else if (status == 11) {
                sencond_type = 0;
                sort = 1;
            } else if (status == 12) {
                sencond_type = 0;
                sort = 2;
            }
            else {
                sort = 0;
            }

            // The record is attached only when one is found; otherwise the item's existing
            // examRecord field is left as it was.
            ExamRecordForLib examRecord = ExamUtil.findRecord(liteOrm,
                    ExamUtil.buildRecordId(getItemAt(position), context, sencond_type, sort));
            if (examRecord != null) {
                getItemAt(position).examRecord = examRecord;
            }
        }
        BaseExamFragment examFragment ;

        // isMaterial is compared to "Yes" ignoring case, and any other value selects the plain
        // fragment. A null isMaterial would throw a NullPointerException here.
        if (getItemAt(position).isMaterial.equalsIgnoreCase("Yes")) {
            examFragment =new DoExamFragmentForLibMaterial();
            // Both branches store the same six arguments under the same keys, so the two fragments
            // differ only in class; "count" is the adapter's total item count.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", getItemAt(position));
            bundle.putInt("pos", position);
            bundle.putInt("count", getCount());
            bundle.putString("video_name", videoName);
            bundle.putInt("STATUS", status);
            bundle.putInt("BROWSER_MODE", browserMode);
            examFragment.setArguments(bundle);
        }else{
            examFragment = new DoExamFragmentForLib();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", getItemAt(position));
            bundle.putInt("pos", position);
            bundle.putInt("count", getCount());
            bundle.putString("video_name", videoName);
            bundle.putInt("STATUS", status);
            bundle.putInt("BROWSER_MODE", browserMode);
            examFragment.setArguments(bundle);
        }
        return examFragment;
    }

    /**
     * getItem passes this handle to ExamUtil.findRecord for every status other than 2.
     */
    public void setLiteOrm(LiteOrm liteOrm) {
        this.liteOrm = liteOrm;
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * The context is cast to ExamLibDetailActivity, so constructing this adapter with any other
     * Context throws ClassCastException.
     */
    public ExamDetailAdapterForLib(FragmentManager fm, Context context) {
        super(fm, context);
        activity = (ExamLibDetailActivity) context;
    }

    /**
     * Since no existing fragment keeps its position, a change notification recreates the visible
     * pages through getItem, which is how a new status or new records reach them.
     */
    @Override
    public int getItemPosition(Object object) {
        // 总是重建页面
        return POSITION_NONE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes the same field as setEnabled.
     */
    public void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setItems(List<ExamLib> items) {
        super.setItems(items);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getBrowserMode() {
        return browserMode;
    }

    public void setBrowserMode(int browserMode) {
        this.browserMode = browserMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
