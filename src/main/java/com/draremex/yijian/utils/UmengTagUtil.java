/*
 * Keeps the push-service tags on this device in step with the user's chosen category, subject and
 * purchases. Tags are plain strings from the private get*Tag helpers: CN_ plus the category id,
 * SN_ plus the category and a subject short name, hadBuy, or hadBuy_ plus a goods id. They are
 * sent through the push SDK's TagManager add or delete, and the callbacks ignore whether the call
 * succeeded. setUmengTagData removes the tags for the previous choice before adding the new ones.
 */
package com.draremex.yijian.utils;

import android.content.Context;

import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送 Tag标签 管理 （普通方向 跟 医考方向   是不同的标签）
 */

public class UmengTagUtil {

    /**
     * 普通方向的新增或删除 标签
     *
     * @param context
     * @param oldCateGory 该用户,之前选择的分类方向 categoryId (第一次时,oldCateGory=-1)
     * @param newCateGory 该用户,刚选择的分类方向 categoryId
     * @param chooseDirectionNum 之前已选的科目列表
     * @param selectSubjectList 刚选择的科目列表
     */
    public static void setUmengTagData(Context context,
                                       int oldCateGory,
                                       int newCateGory,
                                       ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> chooseDirectionNum,
                                       ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> selectSubjectList) {
        // An old category of -1 marks a first selection, so nothing is deleted. When old and new
        // categories are equal the CN_ tag is neither deleted nor added. Each list contributes
        // only its last element: old = new = 5 with last short names x and y deletes SN_5_x and
        // adds SN_5_y.
        if (oldCateGory != -1) {
            //删除旧的
            if (oldCateGory != newCateGory)
                deleteUmengTag(context, getCategoryTag(oldCateGory));

            //删除已选科目 根据subjectShortName  (可能性的)
            if (chooseDirectionNum.size() > 0)
                deleteUmengTag(context, getSubjectTag(oldCateGory, chooseDirectionNum.get(chooseDirectionNum.size() - 1).subjectShortName));
        }

        //标签是累积 所 新标签一样累积
        //添加新的
        if (oldCateGory != newCateGory)
            addUmengTag(context, getCategoryTag(newCateGory));

        // An empty list adds no subject tag.
        if (selectSubjectList.size() > 0)
            addUmengTag(context, getSubjectTag(newCateGory, selectSubjectList.get(selectSubjectList.size() - 1).subjectShortName));
    }

    public static void setHadBuyGoodsTag(Context context, long goodsId){

        // goodsId 42 adds hadBuy_42. Tags for earlier purchases are not removed.
        addUmengTag(context, getHadBuyTag(goodsId));
    }

    /**
     * 添加标签
     */
    private static void addUmengTag(Context context, String tag1) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        }, tag1);
    }

    /**
     * 删除标签
     */
    private static void deleteUmengTag(Context context, String tag1) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        }, tag1);
    }

    /**
     * 重置标签
     */
    private static void resetUmengTag(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().reset(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        });
    }

    /**
     * 所有标签
     */
    private static void allUmengTag(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().list(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean b, List<String> list) {
            }
        });
    }

    private static String getCategoryTag(int newCategoryId) {
        // Category 3 gives CN_3.
        return "CN_" + newCategoryId;
    }

    private static String getSubjectTag(int categoryId, String subjectShortName) {
        return "SN_" + categoryId + "_" + subjectShortName;
    }

    private static String getHadBuyTag() {
        // Tag that does not depend on the goods, added by setHadBuyTag alongside any per-goods
        // hadBuy_ tags.
        return "hadBuy";
    }

    public static void setHadBuyTag(Context context){
        addUmengTag(context,getHadBuyTag());
    }

    private static String getHadBuyTag(long goodsId) {
        return "hadBuy_" + goodsId;
    }
}
