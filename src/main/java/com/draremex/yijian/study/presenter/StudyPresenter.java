/*
 * Presenter for the study screens: it checks connectivity, asks the StudyRepository for banner,
 * live, goods and live-by-id data, and passes each result to the view it was built with. One
 * constructor fills mView and the other fills goodsListView, so the unused field stays null and
 * every callback checks for null before calling a view. When a logged-in user's goods list arrives
 * on mView, a recommendation chain starts: getRecomendLive picks a hot-sale goods item,
 * getLiveCause fetches its lives, and setTodayRecommendView hands one playback-ready live to the
 * view. Calling onDestroy drops both views, so late network replies reach no screen.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.repository.StudyDataSource;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.bean.PlayBack;

import java.util.ArrayList;

/**
 * Also acts as the OnGetLiveByIdCallback, so a banner click can pass the presenter itself to
 * getLiveById and receive the result in onGetLiveById or onGetLiveByIdFailed.
 */
public class StudyPresenter implements StudyContract.Presenter, StudyDataSource.OnGetLiveByIdCallback {

    /**
     * Set only by the first constructor; the main study screen receives banners, live lists, goods
     * lists and recommendations through it.
     */
    private StudyContract.View mView;
    private StudyRepository mRepository;

    /**
     * Set only by the second constructor; only getGoodsList reports to it.
     */
    private StudyContract.GoodsListView goodsListView;
    public StudyPresenter(StudyContract.View view, StudyRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }
    public StudyPresenter(StudyContract.GoodsListView goodsListView, StudyRepository repository) {
        this.goodsListView = goodsListView;
        this.mRepository = repository;
    }



    /**
     * Does nothing; no data is loaded until the view calls one of the getters.
     */
    @Override
    public void start() {

    }

    /**
     * 获取学习看到首页banner的数据
     *
     * @param context
     */
    @Override
    public void getBannerData(final Context context, int page, int type, String goodsId) {
        // In each of the three outcomes (data, failure, no network) the pull-to-refresh indicator
        // is switched off when mView exists, so the refresh gesture always ends.
        if (NetworkUtils.isNetWorkConnected(context)) {
            mRepository.getBannerData(page, type, goodsId, new StudyDataSource.OnGetBannerDataCallback() {
                @Override
                public void onGetBannerData(ArrayList<Advo> data) {
                    if (mView != null) {
                        // An empty list hides the banner area instead of showing an empty banner.
                        if (data.size() > 0) {
                            mView.refreshBanner(data);
                        } else {
                            mView.hideBanner();
                        }
                        mView.setPtrRefreshView(false);
                    }

                }

                @Override
                public void onGetBannerDataFailed() {
                    if (mView != null) {
                        mView.setPtrRefreshView(false);
                    }
                }
            });

        } else {
            if (mView != null) {
                mView.setPtrRefreshView(false);
            }
        }
    }




    /**
     * 获取直播列表
     *
     */
    @Override
    public void getTodayLive(Context context, int pageNum) {
        // Without a network nothing is requested and no view method is called.
        if(NetworkUtils.isNetWorkConnected(context)){
            mRepository.getTodayLive(pageNum, new StudyDataSource.OnGetToadyLiveCallback() {
                @Override
                public void onGetToadyLive(ArrayList<LiveCourse> data) {
                    if(mView != null){
                        mView.refreshToadyLive(data);
                    }
                }

                @Override
                public void onGetToadyLiveFailed() {
                    if(mView != null){
                        mView.refreshToadyLiveFaild();
                    }
                }

            });
        }
    }


    /**
     * 获取商品
     */
    @Override
    public void getGoodsList(final Context context, final int categoryId,int pageNum, String subjectId, String pageSize, String key) {
        if (NetworkUtils.isNetWorkConnected(context)) {
            mRepository.getGoodsList(categoryId,pageNum, subjectId, pageSize, key, new StudyDataSource.OnGetGoodsListCallback() {
                @Override
                public void onGetGoodsList(ArrayList<Goods4SaleVo> data) {
                    // The recommendation is only worked out for the mView screen, and only when
                    // SpUtil reports a logged-in user.
                    if(mView != null){
                        mView.refreshGoodsList(data);
                        //判断是否支持个性推荐
                        boolean loginFlag = SpUtil.getInstance(context).isLogin();
                        if(loginFlag){
                            getRecomendLive(data);
                        }
                    }

                    // Both views are checked because each constructor sets only one of the two
                    // fields.
                    if(goodsListView != null){
                        goodsListView.refreshGoodsList(data);
                    }
                }

                @Override
                public void onGetFaild() {
                    if(mView != null){
                        mView.refreshGoodsListFaild();
                    }
                    if(goodsListView != null){
                        goodsListView.refreshGoodsListFaild();

                    }
                }
            });
        } else {
            // Offline, whichever view is set gets netError instead of a request.
            if (mView != null) {
                mView.netError();
            }
            if(goodsListView != null){
                goodsListView.netError();
            }
        }
    }

    /**
     * 获取推荐视频
     * @param data
     */
    public void getRecomendLive(ArrayList<Goods4SaleVo> data){
        /**
         * 判断是否有季度热销
         */
        ArrayList<Goods4SaleVo> chooseGoods = new ArrayList<>();
        // First pass keeps the goods whose isSeasonHotSale is 1, in list order.
        for (int i =0;i<data.size();i++) {
            if(data.get(i).isSeasonHotSale == 1){
                chooseGoods.add(data.get(i));
            }
        }


        /**
         * 判断是否购买
         */
        ArrayList<Goods4SaleVo> unPurchaseGoods = new ArrayList<>();
        // Second pass collects the hot-sale goods not yet purchased; the list is only used to
        // decide whether any exist.
        for (int i=0;i<chooseGoods.size();i++) {
            if(chooseGoods.get(i).purchased == false){
                unPurchaseGoods.add(chooseGoods.get(i));
            }
        }
        // Example: [A hot bought, B not hot, C hot unbought, D hot unbought] gives chooseGoods [A,
        // C, D] and two unpurchased items, and the loop below picks C.
        if(unPurchaseGoods.size() != 0){
            //取热销中第一条未购买的
            for (int i=0;i<chooseGoods.size();i++) {
                if(chooseGoods.get(i).purchased == false){
                    final int goodId = chooseGoods.get(i).goodsId;
                    final String goodsName = chooseGoods.get(i).goodsName;
                    final Goods4SaleVo goods = chooseGoods.get(i);
                    /**
                     * 判断是否是全科和单科
                     */
                    if(chooseGoods.get(i).isAllSubject){
                        // The fixed label 全科 is used for all-subject goods and also for goods
                        // whose subjects list is null or empty; otherwise the first subject's
                        // short name is used.
                        final String subjectName = "全科";
                        getLiveCause(goodId, goodsName, subjectName,goods);
                    }else {
                        /**
                         * 判断商品内是否有科目
                         * 有 取第一个科目的简称
                         * 无 按全科处理
                         */
                        if(chooseGoods.get(i).subjects != null && chooseGoods.get(i).subjects.size() >0){
                            final String subjectName = chooseGoods.get(i).subjects.get(0).subjectShortName;
                            getLiveCause(goodId, goodsName, subjectName,goods);
                        }else{
                            final String subjectName = "全科";
                            getLiveCause(goodId, goodsName, subjectName,goods);
                        }
                    }
                    // Returning here ends the method after the first unpurchased hot-sale item, so
                    // at most one getLiveCause request is made for each goods list.
                    return;
                }
            }
        }else{
            /**
             * 没有未购买的热销商品
             * 直接不推荐
             */
            if(mView != null){
                // Reached when the list has no hot-sale item or every hot-sale item is already
                // purchased.
                mView.getRecomendLiveFaild();
            }
        }


    }

    /**
     * 根据goodsId获取有回看的直播
     * @param goodId
     */
    private void getLiveCause(final int goodId, final String goodsName, final String subjectName, final Goods4SaleVo goods) {
        // Requests the goods' lives and keeps only those that can be replayed; the recommendation
        // is built from one of them, and the view gets a failure otherwise.
        mRepository.getGoodsVideoList(goodId, new StudyDataSource.OnGetGoodsVideoListCallback() {
            @Override
            public void onGetGoodsList(ArrayList<LiveVo> data) {

                ArrayList<LiveVo> screenList = new ArrayList<>();
                int size = data.size();
                for (int i = 0;i<size;i++) {
                    LiveVo liveVo = data.get(i);
                    // Both checks are needed because setTodayRecommendView reads the first entry
                    // of playbackItems.
                    if(liveVo.webcast.playBack == 1 && liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() >0){
                        screenList.add(liveVo);
                    }
                }
                if(screenList.size() > 0){
                    size = screenList.size();
                    // The last matching live is chosen. Example: of five lives, those at indices 1
                    // and 3 qualify, screenList has size 2, and get(1) returns the live from index
                    // 3.
                    setTodayRecommendView(goodId,goodsName,screenList.get(size-1),subjectName ,goods);
                }else{
                    if(mView != null){
                        // No live with a playback means no recommendation, and the view is told
                        // so.
                        mView.getRecomendLiveFaild();
                    }
                }

            }

            @Override
            public void onGetFaild() {
                if(mView != null){
                    mView.getRecomendLiveFaild();
                }
            }
        });
    }

    /**
     * 设置推荐页面
     */
    private void setTodayRecommendView(final int goodsId, final String goodsName, final LiveVo liveVo, final String subjectName,final Goods4SaleVo goods) {
        // Copies the chosen live into a LiveCourse; the subject name comes from the goods, not
        // from the live.
        LiveCourse course = new LiveCourse();
        course.liveId = liveVo.liveId;
        course.liveName = liveVo.liveName;
        course.subjectId=liveVo.subjectId;
        course.subjectName = subjectName;
        course.startTime = liveVo.liveStartTime;
        course.endTime = liveVo.liveEndTime;
        course.webcastId = liveVo.webcast.genseeId;
        course.token = liveVo.webcast.studentToken;
        course.hasPlayBack = liveVo.webcast.playBack;
        course.ridPrefix = liveVo.ridPrefix;
        PlayBack playBack = new PlayBack();
        // Only the first playback item becomes the course's single PlayBack; index 0 exists
        // because getLiveCause keeps only lives with a non-empty playbackItems list.
        playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
        playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
        playBack.playbackId = liveVo.webcast.playbackItems.get(0).playbackId;
        ArrayList<PlayBack> playBackList = new ArrayList<>();
        playBackList.add(playBack);
        course.playBackList = playBackList;
        if(mView != null){
            // The source goods is passed along with the course.
            mView.getRecomendLive(course,goods);
        }
    }

    /**
     * Banner 点击事件
     *
     * @param context
     * @param advo
     */
    @Override
    public void onBannerClick(final Context context, final Advo advo) {

        // Without a view nothing happens; a user who is not logged in is sent to login whatever
        // the banner type.
        if (mView != null) {
            if (SpUtil.getInstance(context).isLogin()) {
                // Type 0 opens contentUrl, type 1 loads a live, type 2 opens a goods page; any
                // other type does nothing.
                if (advo.type == 0) {
                    // h5页面
                    mView.goRewardDetails(advo.contentUrl);
                } else if (advo.type == 1) {
                    // A liveId of 0 counts as missing, the same as a null advParam.
                    if (advo.advParam != null && advo.advParam.liveId != 0) {
                        if (NetworkUtils.isNetWorkConnected(context)) {
                            // The loading dialog opened here is closed in onGetLiveById or
                            // onGetLiveByIdFailed.
                            mView.showLoadingDialog();
                            mRepository.getLiveById(advo.advParam.liveId, StudyPresenter.this);
                        } else {
                            mView.showWrongNetworkToast();
                        }

                    } else {
                        mView.showWrongParamToast();
                    }
                } else if (advo.type == 2) {
                    // A goodsId of 0 counts as missing; goodsKind 5 goes to goGoodsInfo, and every
                    // other kind goes to goLiveInfo.
                    if (advo.advParam != null && advo.advParam.goodsId != 0) {
                        // 判断商品类型
                        // 5--图书
                        if (advo.advParam.goodsKind == 5) {
                            mView.goGoodsInfo(advo.advParam.goodsId);
                        } else {
                            mView.goLiveInfo(advo.advParam.goodsId);
                        }
                    } else {
                        mView.showWrongParamToast();
                    }
                }
            } else {
                mView.goLogin();
            }
        }

    }

    /**
     * 免费视频模块的点击事件
     *
     * @param context
     * @param lessonId
     */
    @Override
    public void onFreeVideoClick(final Context context, int lessonId) {
        // Context and lessonId are not used; the click only navigates.
        if (mView != null) {
            mView.goFreeVideo();
        }
    }

    /**
     * 点题视频的点击事件
     *
     * @param context
     * @param subjectId
     */
    @Override
    public void onPointVideoClick(final Context context, int subjectId) {
        // Context and subjectId are not used; the click only navigates.
        if (mView != null) {
            mView.goPointVideo();
        }
    }

    @Override
    public void onGetLiveById(LiveCourse course) {
        boolean isBackPlay = false;
        if (mView != null) {

            // Stays null when status is neither 0 nor 2.
            String fromType = null;
            // Status 0 and 2 both give liveInfo; isBackPlay becomes true only when playBackList is
            // empty. Examples: status 2 with one playback gives (false, liveInfo), status 0 with
            // none gives (true, liveInfo), status 1 gives (false, null).
            if (course.status == 2 && course.playBackList.size() > 0) {
                fromType = "liveInfo";
            } else if (course.status == 2 && course.playBackList.size() == 0) {
                fromType = "liveInfo";
                isBackPlay = true;
            } else if (course.status == 0 && course.playBackList.size() == 0) {
                fromType = "liveInfo";
                isBackPlay = true;
            } else if (course.status == 0 && course.playBackList.size() > 0) {
                fromType = "liveInfo";
            }

            // Navigation starts before the loading dialog is hidden.
            mView.goLivingActivity(isBackPlay, fromType, course);

            // 隐藏弹窗
            mView.hideLoadingDialog();
        }
    }

    @Override
    public void onGetLiveByIdFailed(String msg) {

        // 显示错误提示
        if (mView != null) {
            // The repository's message is shown unchanged.
            mView.showToast(msg);

            // 取消显示弹窗
            mView.hideLoadingDialog();
        }

    }

    @Override
    public void onDestroy() {
        // Both views are cleared, and later callbacks then do nothing for them.
        mView = null;
        goodsListView = null;
    }
}
