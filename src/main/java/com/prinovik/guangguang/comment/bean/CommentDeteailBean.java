/*
 * Mirrors the nested JSON of a reply list: a data array of DataBean entries, each holding one
 * CommentBean and a dateTime number. All three types have no-argument constructors, so a
 * reflection-based parser can build them. DataBean and CommentBean also have setters, so code can
 * build or edit an entry before passing it on.
 */
package com.prinovik.guangguang.comment.bean;

import java.util.List;

/**
 * Whole answer of the replies to one comment; DataBean also travels as Intent JSON.
 */
public class CommentDeteailBean {

    /**
     * Stays null when the answer never sets data, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private CommentBean comment;
        /**
         * A long number kept beside the comment, apart from the createtime string inside
         * CommentBean.
         */
        private long dateTime;

        public CommentBean getComment() { return comment; }
        public void setComment(CommentBean comment) { this.comment = comment; }
        public long getDateTime() { return dateTime; }
        public void setDateTime(long dateTime) { this.dateTime = dateTime; }

        /**
         * isread and createtime have setters but no getters, while storeinfoId has a getter but no
         * setter. Code outside can therefore use each of these fields in only one direction.
         */
        public static class CommentBean {
            private int id;
            private int parentId;
            private int userId;
            private int cuserId;
            private int storeinfoId;
            private int isread;
            private String userAvatar;
            private String userNick;
            private String content;
            private String createtime;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getParentId() { return parentId; }
            public void setParentId(int parentId) { this.parentId = parentId; }
            public int getUserId() { return userId; }
            public void setUserId(int userId) { this.userId = userId; }
            public int getCuserId() { return cuserId; }
            public void setCuserId(int cuserId) { this.cuserId = cuserId; }
            public int getStoreinfoId() { return storeinfoId; }
            public void setIsread(int isread) { this.isread = isread; }
            public String getUserAvatar() { return userAvatar; }
            public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
            public String getUserNick() { return userNick; }
            public void setUserNick(String userNick) { this.userNick = userNick; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public void setCreatetime(String createtime) { this.createtime = createtime; }
        }
    }
}
