/*
 * Exposes the study data calls to callers while delegating every request to the shared remote data
 * source. Each method hands the remote source an anonymous callback that relays each success or
 * failure to the caller's callback unchanged, so the results and threading are exactly those of
 * the remote source. Both this class and the remote source are lazily created single instances.
 */
package com.draremex.yijian.study.repository;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;

import java.util.ArrayList;

public class StudyRepository implements StudyDataSource {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static StudyRepository mInstance;

    /**
     * The only data source; there is no local cache, so each call goes to the network.
     */
    private StudyRemoteDataSource remoteDataSource;


    /**
     * Passes the Context through to the remote source, whose own instance is reused if one exists.
     */
    private StudyRepository(Context context) {
        remoteDataSource = StudyRemoteDataSource.getInstance(context);

    }

    /**
     * Later calls ignore their Context and return the first instance.
     */
    public static StudyRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StudyRepository(context);
        }
        return mInstance;
    }


    @Override
    public void getBannerData(int type, int positionid, String terminal, final OnGetBannerDataCallback callback) {
        // The wrapping callback adds nothing; results arrive on the main thread as the remote
        // source delivers them.
        remoteDataSource.getBannerData(type, positionid, terminal, new OnGetBannerDataCallback() {
            @Override
            public void onGetBannerData(ArrayList<Advo> advos) {
                callback.onGetBannerData(advos);
            }

            @Override
            public void onGetBannerDataFailed() {
                callback.onGetBannerDataFailed();
            }
        });

    }

    @Override
    public void getLiveById(int id, final OnGetLiveByIdCallback callback) {
        // The error message from the remote source, fixed text or the server's m, is forwarded as
        // is.
        remoteDataSource.getLiveById(id, new OnGetLiveByIdCallback() {
            @Override
            public void onGetLiveById(LiveCourse liveCourse) {
                callback.onGetLiveById(liveCourse);
            }

            @Override
            public void onGetLiveByIdFailed(String errorMsg) {
                callback.onGetLiveByIdFailed(errorMsg);
            }
        });
    }

    @Override
    public void getTodayLive(int teacherId, final OnGetToadyLiveCallback callback) {
        // An empty live list has already been turned into a failure by the remote source.
        remoteDataSource.getTodayLive(teacherId, new OnGetToadyLiveCallback() {
            @Override
            public void onGetToadyLive(ArrayList<LiveCourse> liveCourses) {
                callback.onGetToadyLive(liveCourses);

            }

            @Override
            public void onGetToadyLiveFailed() {
                callback.onGetToadyLiveFailed();
            }
        });
    }

    @Override
    public void getGoodsList(int type, int siteVersionId, String keyword, String sortField, String sortOrder, final OnGetGoodsListCallback callback) {
        // Sorting and keyword arguments are passed through unmodified; the caller chooses their
        // values.
        remoteDataSource.getGoodsList(type, siteVersionId, keyword, sortField, sortOrder
                , new OnGetGoodsListCallback() {
                    @Override
                    public void onGetGoodsList(ArrayList<Goods4SaleVo> goods) {
                        callback.onGetGoodsList(goods);
                    }

                    @Override
                    public void onGetFaild() {
                        callback.onGetFaild();
                    }
                });
    }

    @Override
    public void getGoodsVideoList(int goodsId, final OnGetGoodsVideoListCallback callback) {
        // Success forwards the LiveVo list; failure covers both errors and empty results.
        remoteDataSource.getGoodsVideoList(goodsId, new OnGetGoodsVideoListCallback() {
            @Override
            public void onGetGoodsList(ArrayList<LiveVo> goods) {
                callback.onGetGoodsList(goods);
            }

            @Override
            public void onGetFaild() {
                callback.onGetFaild();
            }
        });
    }
}
