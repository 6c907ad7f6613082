/*
 * Contract for reporting a question error. The presenter checks the text length and submits the
 * text, a contact and the item id. The view shows the length as a String and toasts for empty
 * text, network error, success or failure.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

public interface ExamErrorCorrectionContract {
        interface Presenter extends BasePresenter{
                public void checkEditTextLength(String content);

                public void commitErrorCorrection(String content, String contact, int itemId);
                }
        interface View extends BaseView{
                public void editTextEmptyToast();

                public void networkErrorToast();

                public void showEditTextLength(String length);

                public void commitSuccessToast();

                public void commitFailToast();
                }
}
