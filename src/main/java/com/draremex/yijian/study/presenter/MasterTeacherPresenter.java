/*
 * Loads the goods whose sale topic equals a given title, remembers up to two of their ids by
 * whether the goods name contains "2016" or "2017", and shows the flattened modules of the first
 * match. get16Modules and get17Modules later switch currentGoodsId to one of the remembered ids
 * and reload that goods' modules. They have no effect until getExtGoods has stored a matching id.
 * Every repository callback checks allView first, because onDestroy clears it.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.SubjectVo;
import com.draremex.yijian.study.repository.MasterTeacherDataSource;
import com.draremex.yijian.study.repository.MasterTeacherRepository;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

public class MasterTeacherPresenter implements BasePresenter{
    private MasterTeacherContract.MasterTeacherView allView;
    private MasterTeacherRepository repository;
    /**
     * Goods id whose name contained "2016"; -1 means none has been found yet.
     */
    private int goodsId_6 = -1;
    /**
     * Goods id whose name contained "2017"; -1 means none has been found yet.
     */
    private int goodsId_7 = -1;
    /**
     * Goods whose modules were last requested; showWhichYear compares it against the two year ids.
     */
    private int currentGoodsId = -1;
    public MasterTeacherPresenter(MasterTeacherContract.MasterTeacherView allView){
        this.allView = allView;
        repository = MasterTeacherRepository.getInstance();
    }

    public  void getExtGoods(Context context, int percentType, int provinceId, final String extensionId, final String title){
        if(NetworkUtils.isNetWorkConnected(context)){
            repository.getExpeGoods(percentType, provinceId, extensionId, new MasterTeacherDataSource.ExpeGoodsCallBack() {
                @Override
                public void getExpeGoods(CommodityListBean commodityListBean) {
                    // A null or empty goods list is reported as a data error, the same as a failed
                    // request.
                    if(commodityListBean.data!=null && commodityListBean.data.size()>0){
                        ArrayList<Goods4SaleVo> data = new ArrayList<Goods4SaleVo>();
                        for(int i=0;i<commodityListBean.data.size();i++){
                            // Matching uses exact string equality, so a goods whose topic differs
                            // only in spacing or case is dropped.
                            if(commodityListBean.data.get(i).saleTopic.equals(title)){
                                data.add(commodityListBean.data.get(i));
                            }
                        }
                        int size = data.size();
                        if(size>0){
                            // The view only learns whether there is one goods or more than one;
                            // three matches, for example, still send 2.
                            if(size==1 ){
                                if(allView!=null){
                                    allView.refreshGoodsSize(1);
                                }
                            }else if(size>1){
                                if(allView!=null){
                                    allView.refreshGoodsSize(2);
                                }
                            }
                            // Only the first match's modules are loaded and shown; any second
                            // match is only remembered for switching.
                            getGoodsModules(data.get(0).goodsId);
                            currentGoodsId = data.get(0).goodsId;
                            // A name containing neither year is not stored, so neither switch
                            // method can return to it. With a first match "2017 …" and a second
                            // "2016 …", goodsId_7 takes the first id and goodsId_6 the second.
                            if(data.get(0).goodsName.contains("2016")){
                                goodsId_6 = data.get(0).goodsId;
                            }else if(data.get(0).goodsName.contains("2017")){
                                goodsId_7 = data.get(0).goodsId;
                            }
                            // Matches after index 1 count toward the size but are never
                            // remembered.
                            if(data.size()>1 && data.get(1)!=null){
                                if(data.get(1).goodsName.contains("2016")){
                                    goodsId_6 = data.get(1).goodsId;
                                }else if(data.get(1).goodsName.contains("2017")){
                                    goodsId_7 = data.get(1).goodsId;
                                }
                            }

                         }else {
                            if(allView!=null){
                                allView.dataError();
                            }
                        }

                    }else {
                        if(allView!=null){
                            allView.dataError();
                        }
                    }
                }

                @Override
                public void getFaild() {
                    if(allView!=null){
                        allView.dataError();
                    }
                }
            });
        }else {
            if(allView!=null){
                allView.netError();
            }
        }
    }

    /**
     * Flattens every subject's modules into one list and stamps each module with its subject's
     * name and id, so the view can group or label them. Subjects with 2 and 3 modules give 5
     * entries, kept in subject order.
     */
    private   void getGoodsModules(int goodsId){
        repository.getGoodsModules(goodsId, new MasterTeacherDataSource.GoodsModulesCallback() {
            @Override
            public void getGoodsModules(GetGoodsModulesResponse goodsModulesResponse) {
                // When there are no subjects, the view receives neither data nor an error.
                if(goodsModulesResponse.data!=null && goodsModulesResponse.data.subjects!=null && goodsModulesResponse.data.subjects.size()>0){
                    ArrayList<SubjectVo> subjects = goodsModulesResponse.data.subjects;
                    ArrayList<GoodsModuleVo> datas = new ArrayList<GoodsModuleVo>();
                    for(int i =0;i<subjects.size();i++){
                        if(subjects.get(i).modules!=null && subjects.get(i).modules.size()>0){
                            for(int j=0;j<subjects.get(i).modules.size();j++){
                                GoodsModuleVo moduleVo = subjects.get(i).modules.get(j);
                                moduleVo.subjectName = subjects.get(i).subjectName;
                                moduleVo.subjectId = subjects.get(i).subjectId;
                                datas.add(moduleVo);
                            }
                        }
                    }
                    if(allView!=null){
                        allView.refreshData(datas);
                        // The title comes from the response, so it follows whichever goods was
                        // requested last.
                        allView.refreshTitle(goodsModulesResponse.data.goodsName);
                       if(goodsModulesResponse.data.goodsName.contains("2016")){
                           allView.refreshRightText("切换年份");
                       }else {
                           allView.refreshRightText("切换年份");
                       }
                    }
                }


            }

            @Override
            public void getFaild() {
                if(allView!=null){
                    allView.dataError();
                }
            }
        });
    }

    /**
     * Turns the returned entries into a list of involved ids for the view. An empty result is
     * reported through the same failure call as a failed request. When offline, nothing is
     * reported to the view.
     */
    public  void getShareOrBuy(Context context, int tomatoType, int goodsId){
           if(NetworkUtils.isNetWorkConnected(context)){
            repository.getBuyVideoList(tomatoType, goodsId, new MasterTeacherDataSource.BuyVideoCallback() {
                @Override
                public void getVideoList(ArrayList<ShareOrBuyTomato.DataEntity> list) {
                    ArrayList<Integer> videoIds = new ArrayList<Integer>();
                    for(int i=0;i<list.size();i++){
                        videoIds.add((int)list.get(i).getInvolvedId());
                    }
                    if(videoIds!=null && videoIds.size()>0){
                        if(allView!=null){
                            allView.refreshVideoIdData(videoIds);
                        }
                    }else {
                        if(allView!=null){
                            allView.refreshVideoIdDataFaild();
                        }
                    }
                }

                @Override
                public void getFaild() {
                    if(allView!=null){
                        allView.refreshVideoIdDataFaild();
                    }
                }
            });
        }
    }

    /**
     * Switches to the goods remembered as "2016", reloads its modules and shows its video view. It
     * does nothing while goodsId_6 is still -1.
     */
    public  void get16Modules(){
        if(goodsId_6!=-1){
            currentGoodsId = goodsId_6;
            getGoodsModules(currentGoodsId);
           showWhichYear();
        }
    }

    /**
     * Same as get16Modules, but for the id remembered as "2017".
     */
    public  void get17Modules(){
        if(goodsId_7!=-1){
            currentGoodsId = goodsId_7;
            getGoodsModules(currentGoodsId);
           showWhichYear();
        }

    }

    /**
     * The two checks are independent, so if both year ids were equal, both video views would be
     * shown. The != -1 guards stop a match when currentGoodsId and the year id are both still -1.
     */
    public  void showWhichYear(){
        if(currentGoodsId == goodsId_6 && goodsId_6!=-1){
            allView.show16VideoView();

        }
        if(currentGoodsId == goodsId_7 && goodsId_7!=-1){
            allView.show17VideoView();
        }
    }


    @Override
    public void onDestroy() {
        // Later callbacks see a null view and skip their updates.
        allView = null;
    }

    @Override
    public void start() {

    }
}
