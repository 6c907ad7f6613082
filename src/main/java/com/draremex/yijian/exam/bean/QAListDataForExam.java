/*
 * Read-only container for one page of a server response: every field is private and has only a
 * getter, so values are set when the object is filled. Getters return the stored lists themselves,
 * not copies. Nested classes follow the response's shape, from pagination down to the typed
 * content pieces.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 答疑列表: one page of questions, each with its question content and, once answered, the
 * teacher's answer; pagination tells how many pages there are.
 */
public class QAListDataForExam extends BaseInfo {
    /**
     * Null when the response has no list. Callers get the same list object, so changing it changes
     * this page.
     */
    private ArrayList<DataBean> data;
    private PaginationBean pagination;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * If these counts are absent from the response, both stay 0 because int fields start at zero.
     */
    public static class PaginationBean {
        private int totalCount;
        private int totalPages;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }

    public static class DataBean {
        private QuestionVoBean questionVo;
        private AnswerVoBean answerVo;

        public QuestionVoBean getQuestionVo() {
            return questionVo;
        }

        public AnswerVoBean getAnswerVo() {
            return answerVo;
        }

        public static class QuestionVoBean {
            private ArrayList<QuestionContentArrayBean> questionContentArray;

            public ArrayList<QuestionContentArrayBean> getQuestionContentArray() {
                return questionContentArray;
            }

            /**
             * A question is an ordered list of pieces, and each piece is a content string tagged
             * with a type string.
             */
            public static class QuestionContentArrayBean {
                private String content;
                private String type;

                public String getContent() {
                    return content;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Gives the answerer's name and avatar string, and the answer as pieces of the same
         * content and type shape as the question.
         */
        public static class AnswerVoBean {
            private String answerCreateByAvatar;
            private String answerCreateByName;
            private ArrayList<AnswerContentArrayBean> answerContentArray;

            public String getAnswerCreateByAvatar() {
                return answerCreateByAvatar;
            }

            public String getAnswerCreateByName() {
                return answerCreateByName;
            }

            public ArrayList<AnswerContentArrayBean> getAnswerContentArray() {
                return answerContentArray;
            }

            public static class AnswerContentArrayBean {
                private String content;
                private String type;

                public String getContent() {
                    return content;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
