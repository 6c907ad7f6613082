/*
 * Presenter for two kinds of screen, chosen by the constructor: a course-list view or a module
 * view. The view not chosen stays null, so callbacks aimed at it are skipped. Each public method
 * checks the network, asks MyCourseRepository for data, and turns the result into view calls.
 * Course data is passed through unchanged, while module data is split into live and video groups
 * with summed totals. Exam modules are summed by paper count, and a module's detail is expanded
 * into live sessions or videos. onDestroy drops both view references.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.contract.MyCourseView;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.bean.GoodsDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.SubjectVo;
import com.draremex.yijian.study.repository.MyCourseDataSource;
import com.draremex.yijian.study.repository.MyCourseRepository;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

public class MyCoursePresent implements BasePresenter{
    private MyCourseRepository myCourseRepository;
    private MyCourseView myCourseView;
    private MyModuleView myModuleView;

    /**
     * Used by the course-list screen; myModuleView stays null here.
     */
    public MyCoursePresent(MyCourseView myCourseView){
        this.myCourseView = myCourseView;
        myCourseRepository = MyCourseRepository.getInstance();
    }
    /**
     * Used by the module screen; myCourseView stays null, so getMyCourse callbacks do nothing.
     */
    public MyCoursePresent(MyModuleView moduleView){
        this.myModuleView = moduleView;
        myCourseRepository = MyCourseRepository.getInstance();
    }

    /**
     * percent is handed to the repository unchanged; this presenter does not interpret it.
     */
    public void getMyCourse(int percent, Context context){
        if(NetworkUtils.isNetWorkConnected(context)){
            myCourseRepository.getMyCourse(percent, new MyCourseDataSource.OnMyCourseCallback() {
                @Override
                public void onGetData(ArrayList<LiveGoods.DataEntity> myCourse) {
                    if(myCourseView!=null){
                        myCourseView.refreshMyCourseData(myCourse);
                    }
                }

                @Override
                public void onGetFail() {
                    if(myCourseView!=null){
                        myCourseView.refreshMyCourseFail();
                    }
                }
            });
        }else {
            myCourseView.netError();
        }
    }

    /**
     * Splits a goods' modules by type into a live group and a video group, each with its own
     * summed count. Each group is then reported to the view separately.
     */
    public void getMyModule(int goodsId, Context context){
        if(NetworkUtils.isNetWorkConnected(context)){
            myCourseRepository.getMyModule(goodsId, new MyCourseDataSource.OnMyModuleCallback() {
                @Override
                public void onGetData(GoodsDetailVo detailVo) {
                    // tomatoVodModules collects type 1 (live) modules and tomatoExaModules
                    // collects type 0 (video) modules.
                    ArrayList<GoodsModuleVo> tomatoVodModules = new ArrayList<GoodsModuleVo>();
                    ArrayList<GoodsModuleVo> tomatoExaModules = new ArrayList<GoodsModuleVo>();
                    int liveTotal = 0;
                    int videoTotal = 0;
                    ArrayList<SubjectVo> subjectVos = detailVo.subjects;
                    int size = subjectVos.size();
                    for(int i=0;i<size;i++){
                        SubjectVo subjectVo = subjectVos.get(i);
                        if(subjectVo.modules!=null && subjectVo.modules.size()>0){
                            for(int j=0;j<subjectVo.modules.size();j++){
                                GoodsModuleVo goodsModuleVo = subjectVo.modules.get(j);
                                // Each module is stamped with its subject's id and name, so the
                                // view can label it after flattening.
                                goodsModuleVo.subjectId = subjectVo.subjectId;
                                goodsModuleVo.subjectName = subjectVo.subjectName;
                                // Modules whose type is neither 0 nor 1 go into neither list or
                                // total. For example, type 1 modules with liveTotal 3 and 5 plus a
                                // type 0 module with videoTotal 4 give two live modules totalling
                                // 8 and one video module totalling 4.
                                if(1==goodsModuleVo.type){//直播
                                        tomatoVodModules.add(goodsModuleVo);
                                    liveTotal+= goodsModuleVo.liveTotal;
                                }else if(goodsModuleVo.type==0){//视频
                                        tomatoExaModules.add(goodsModuleVo);
                                    videoTotal+= goodsModuleVo.videoTotal;
                                }
                            }
                        }
                    }
                    // Each group is reported on its own, so a goods with only video modules gets
                    // the live failure call and the video data call.
                    if(tomatoVodModules.size()>0){
                        if(myModuleView!=null){
                            myModuleView.refreshLiveModuleData(tomatoVodModules, liveTotal);
                        }
                    }else {
                        if(myModuleView!=null){
                            myModuleView.refreshLiveModuleFaile();
                        }
                    }
                    if(tomatoExaModules.size()>0){
                        if(myModuleView!=null){
                            myModuleView.refreshVideoModuleData(tomatoExaModules, videoTotal);
                        }
                    }else {
                        if(myModuleView!=null){
                            myModuleView.refreshVideoModuleFaile();
                        }
                    }

                }

                @Override
                public void onGetFaild() {
                    // The request failed before any split, so both groups are told they failed.
                    if(myModuleView!=null){
                        myModuleView.refreshLiveModuleFaile();
                        myModuleView.refreshVideoModuleFaile();
                    }
                }
            });
        }else {
            myModuleView.netError();
        }
    }
    /**
     * Reports the exam modules together with the sum of their paperNum. For example, 10, 5 and 0
     * give 15. An empty list is still reported as data, with a total of 0.
     */
    public void getMyExamModule(int goodsId, Context context){
        if(NetworkUtils.isNetWorkConnected(context)){
            myCourseRepository.getExamModule(goodsId, new MyCourseDataSource.OnExamModuleCallback() {
                @Override
                public void onGetData(ArrayList<GoodsModuleDetailVo> examModules) {
                    if(myModuleView!=null){
                        int total = 0;
                        for(int i=0;i<examModules.size();i++){
                            total+= examModules.get(i).paperNum;
                        }
                        myModuleView.refreshExamModuleData(examModules, total);
                    }
                }

                @Override
                public void onGetFaild() {
                    if(myModuleView!=null){
                        myModuleView.refreshExamModuleDataFaile();
                    }
                }
            });
        }else {
            myModuleView.netError();
        }

    }

    /**
     * moduleDetail is not sent to the repository; it is passed back to the view unchanged with the
     * loaded items.
     */
    public void getMyModuleDetail(Context context, int goodsId, int moduleId, int videoStatus, final int moduleDetail){
        if(NetworkUtils.isNetWorkConnected(context)){
            myCourseRepository.getMyModuleChild(goodsId, moduleId, videoStatus, new MyCourseDataSource.OnMyModuleChildCallback() {
                @Override
                public void onGetData(GoodsModuleDetailVo moduleDetailVo) {
                     /*直播*/
                    if(moduleDetailVo.type==1 && moduleDetailVo.lives!=null && moduleDetailVo.lives.size()>0) {
                        ArrayList<LiveVo> datas = new ArrayList<LiveVo>();
                        for (int i = 0; i < moduleDetailVo.lives.size(); i++) {
                            // Every live group's currentLives are concatenated, so groups of 2 and
                            // 1 sessions give one list of 3.
                            datas.addAll(moduleDetailVo.lives.get(i).currentLives);
                        }
                        if(myModuleView!=null){
                            myModuleView.refreshModuleChildData(datas, moduleDetail);
                        }
                    }else if(moduleDetailVo.type==1 && moduleDetailVo.lives!=null && moduleDetailVo.lives.size()==0){
                        if(myModuleView!=null){
                            myModuleView.refreshModuleChildDataFaile();
                        }
                    }/*视频*/ else if(moduleDetailVo.type==0 && moduleDetailVo.videos!=null && moduleDetailVo.videos.size()>0){
                        if(myModuleView!=null){
                            // The response's moduleId is passed along with the videos.
                            myModuleView.refreshModuleVideoChildData(moduleDetailVo.videos, moduleDetail, moduleDetailVo.moduleId);
                        }
                    }else if(moduleDetailVo.type==0 && moduleDetailVo.videos!=null && moduleDetailVo.videos.size()==0){
                        if(myModuleView!=null){
                            myModuleView.refreshModuleVideoChildDataFaile();
                        }
                    }
                }
                @Override
                public void onGetFaild() {
                    if(myModuleView!=null){
                        // The module type is unknown on failure, so both the live and the video
                        // child failures are reported.
                        myModuleView.refreshModuleChildDataFaile();
                        myModuleView.refreshModuleVideoChildDataFaile();
                    }
                }
            });
        }else {
            myModuleView.netError();
        }

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Both references are cleared, because either constructor may have set one.
        if(myCourseView!=null){
            myCourseView=null;
        }
        if(myModuleView!=null){
            myModuleView = null;
        }
    }
}
