package com.prinovik.guangguang.comment.bean;

/**
 * Whole answer of the unread-count request: unread comments, likes and system messages.
 */
public class InfoCount {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int comment;
        private int digg;
        private int system;

        public int getComment() { return comment; }
        public int getDigg() { return digg; }
        public int getSystem() { return system; }
    }
}
