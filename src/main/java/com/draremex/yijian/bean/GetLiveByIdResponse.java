/*
 * Response for one live session. Its data holds ids, status, names, start and end times as longs,
 * content and several URL strings. It also holds a webcast block whose playbackItems list carries
 * per-playback tokens and total times. All three nested types are inner (non-static) classes.
 */
package com.draremex.yijian.bean;

import java.util.ArrayList;

public class GetLiveByIdResponse extends BaseInfo {

    public DataBean data;

    /**
     * Because DataBean is non-static, building one in code needs an enclosing response, as in
     * response.new DataBean().
     */
    public class DataBean {

        public int liveId;

        public int type;

        public int categoryId;

        public int subjectId;

        public int status;

        public String liveName;

        public String speakerId;

        public String speaker;

        public long liveStartTime;

        public long liveEndTime;

        public String todayTimestamp;

        public int progress;

        public String content;

        public String readUrl;

        public String exercisesUrl;

        public String materialsUrl;

        public String lectureUrl;

        public String subjectName;

        public String typeName;

        public WebcastVo webcast;

        /**
         * Playback start and end times are Strings here, unlike the long liveStartTime and
         * liveEndTime of the outer entry.
         */
        public class WebcastVo {
            public int webcastId;

            public int liveId;

            public String genseeId;

            public int progress;

            public int playBack;

            public int playBackTime;

            public String studentToken;

            public String playBackStartTime;

            public String playBackEndTime;

            public int totalTime;

            public ArrayList<WebcastPlaybackItemVo> playbackItems;

            /**
             * Each item is also an inner class, so creating one needs an enclosing WebcastVo
             * instance.
             */
            public class WebcastPlaybackItemVo {
                public int playbackId;

                public int webcastId;

                public String playbackToken;

                public String playbackUrlId;

                public int totalTime;
            }
        }
    }
}
