/*
 * Nested JSON shape for the likes list. Each data entry holds the liker's user (avatar and
 * nickname), the digg with its isread flag, a dateTime and the video's cover. All types have
 * getters only, so values come from parsing and no public method changes them. A nested object
 * that is never set stays null.
 */
package com.prinovik.guangguang.comment.bean;

import java.util.List;

/**
 * Whole answer of the list of likes my videos got: who, when, which video.
 */
public class DiggsBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private UserBean user;
        private DiggBean digg;
        private long dateTime;
        private VideoBean video;

        public UserBean getUser() { return user; }
        public DiggBean getDigg() { return digg; }
        public long getDateTime() { return dateTime; }
        public VideoBean getVideo() { return video; }

        public static class UserBean {
            private String headImgUrl;
            private String nickname;

            public String getHeadImgUrl() { return headImgUrl; }
            public String getNickname() { return nickname; }
        }

        public static class DiggBean {
            /**
             * An int flag read by getIsread; it is the only field DiggBean holds.
             */
            private int isread;

            public int getIsread() { return isread; }
        }

        public static class VideoBean {
            private String originCover;

            public String getOriginCover() { return originCover; }
        }
    }
}
