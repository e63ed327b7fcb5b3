/*
 * Holds one top-level CommentBean, the replies sent along with it as SecondCommentsBean items, and
 * totalSecond. totalSecond is a separate number, so the size of the reply list need not equal it.
 * Any count of all replies should use totalSecond rather than the list size. The two nested types
 * share most fields, and each exposes only some of them through getters or setters.
 */
package com.prinovik.guangguang.bean.data;

import java.util.List;

/**
 * One top-level comment of a video with its first replies and the total count of replies.
 */
public class Comment {

    /**
     * The top-level comment itself.
     */
    private CommentBean comment;
    /**
     * Only the replies delivered with this comment, not necessarily all of them.
     */
    private List<SecondCommentsBean> secondComments;
    /**
     * The full number of replies, kept apart from the list.
     */
    private int totalSecond;

    public CommentBean getComment() { return comment; }
    public void setComment(CommentBean comment) { this.comment = comment; }
    public List<SecondCommentsBean> getSecondComments() { return secondComments; }
    public void setSecondComments(List<SecondCommentsBean> secondComments) { this.secondComments = secondComments; }
    public int getTotalSecond() { return totalSecond; }
    public void setTotalSecond(int totalSecond) { this.totalSecond = totalSecond; }

    /**
     * One comment's data. id has a getter but no setter, and parentId has a setter but no getter,
     * so parentId can be set here but never read back.
     */
    public static class CommentBean {
        private int id;
        private int parentId;
        private int userId;
        private String userAvatar;
        private String userNick;
        private String content;
        /**
         * Stored as a long timestamp.
         */
        private long dateTime;
        /**
         * Readable and writable here, unlike the same field on SecondCommentsBean, which has only
         * a getter.
         */
        private int commentDigg;

        public int getId() { return id; }
        public void setParentId(int parentId) { this.parentId = parentId; }
        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
        public String getUserAvatar() { return userAvatar; }
        public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
        public String getUserNick() { return userNick; }
        public void setUserNick(String userNick) { this.userNick = userNick; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getDateTime() { return dateTime; }
        public void setDateTime(long dateTime) { this.dateTime = dateTime; }
        public int getCommentDigg() { return commentDigg; }
        public void setCommentDigg(int commentDigg) { this.commentDigg = commentDigg; }
    }

    /**
     * Same fields as CommentBean except parentId. id and commentDigg can only be read; the other
     * fields have both getters and setters.
     */
    public static class SecondCommentsBean {
        private int id;
        private int userId;
        private String userAvatar;
        private String userNick;
        private String content;
        private long dateTime;
        private int commentDigg;

        public int getId() { return id; }
        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
        public String getUserAvatar() { return userAvatar; }
        public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
        public String getUserNick() { return userNick; }
        public void setUserNick(String userNick) { this.userNick = userNick; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getDateTime() { return dateTime; }
        public void setDateTime(long dateTime) { this.dateTime = dateTime; }
        public int getCommentDigg() { return commentDigg; }
    }
}
