/*
 * Nested JSON shape for comments made to me. Each data entry pairs a CommentBean (id, parentId,
 * cuserId, avatar, nickname, content, isread, dateTime) with a VideoBean holding two cover
 * addresses. Getters only, so values come from parsing. An unset nested object stays null.
 */
package com.prinovik.guangguang.comment.bean;

import java.util.List;

/**
 * Whole answer of the list of comments made to me, each with its video.
 */
public class MyCommentData {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private CommentBean comment;
        private VideoBean video;

        public CommentBean getComment() { return comment; }
        public VideoBean getVideo() { return video; }

        public static class CommentBean {
            private int id;
            private int parentId;
            private int cuserId;
            private String userAvatar;
            private String userNick;
            private String content;
            private int isread;
            /**
             * Here dateTime sits inside CommentBean, while DiggsBean and SysInfoBean keep it on
             * DataBean, so code reading the time must look in a different place for each answer.
             */
            private long dateTime;

            public int getId() { return id; }
            public int getParentId() { return parentId; }
            public int getCuserId() { return cuserId; }
            public String getUserAvatar() { return userAvatar; }
            public String getUserNick() { return userNick; }
            public String getContent() { return content; }
            public int getIsread() { return isread; }
            public long getDateTime() { return dateTime; }
        }

        public static class VideoBean {
            private String originCover;
            /**
             * A second cover address beside originCover; either one may be null if unset.
             */
            private String dynamicCover;

            public String getOriginCover() { return originCover; }
            public String getDynamicCover() { return dynamicCover; }
        }
    }
}
