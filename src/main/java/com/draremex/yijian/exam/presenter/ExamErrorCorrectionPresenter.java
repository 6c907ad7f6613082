/*
 * Drives an error-correction form for a question: it reports the typed length against a fixed
 * limit of 365 and submits the text through the repository, turning each outcome into a toast on
 * the view. The view is held until onDestroy clears it. Every repository callback checks it again
 * because the answer arrives after the request, possibly once the screen is gone. Submission
 * checks run in order: connectivity first, then empty text, and only then the network call.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.exam.contract.ExamErrorCorrectionContract;
import com.draremex.yijian.exam.repository.ExamErrorCorrectionRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.NetworkUtils;

public class ExamErrorCorrectionPresenter implements ExamErrorCorrectionContract.Presenter {

    private Context mContext;
    private ExamErrorCorrectionContract.View mView;
    private ExamErrorCorrectionRepository mRepository;

    public ExamErrorCorrectionPresenter(Context context, ExamErrorCorrectionContract.View view, ExamErrorCorrectionRepository repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void checkEditTextLength(String content) {
        if (mView != null) {
            if (!TextUtils.isEmpty(content)) {
                // Counts characters with String.length, so a ten-character entry shows "10/365";
                // null and empty text both fall to the fixed "0/365" label below.
                mView.showEditTextLength(content.length() + "/365");
            } else {
                mView.showEditTextLength("0/365");
            }
        }
    }

    @Override
    public void commitErrorCorrection(String id, String content, int textSourceScese) {
        if (mView != null) {
            if (!NetworkUtils.isNetWorkConnected(mContext)) {
                mView.networkErrorToast();
                return;
            }
            // The empty check comes after the network check, so when offline with an empty box the
            // user only sees the network toast.
            if (TextUtils.isEmpty(content)) {
                mView.editTextEmptyToast();
                return;
            }
            // The id, content and textSourceScese values are passed through unchanged; a non-null
            // reply with s equal to 1 gives the success toast, while a null reply, any other s, or
            // the failure callback all give the same fail toast.
            mRepository.commitErrorCorrection(id, content, textSourceScese,
                    new ExamErrorCorrectionDataSource.ExamErrorCorrectionCallback() {
                        @Override
                        public void onErrorCorrectionSuccess(BaseInfo baseInfo) {
                            if (baseInfo != null && baseInfo.s == 1) {
                                if (mView != null) {
                                    mView.commitSuccessToast();
                                }
                            } else {
                                if (mView != null) {
                                    mView.commitFailToast();
                                }
                            }
                        }

                        @Override
                        public void onErrorCorrectionFail() {
                            if (mView != null) {
                                mView.commitFailToast();
                            }
                        }
                    });
        }
    }
}
