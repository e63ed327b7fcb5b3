/*
 * Nested JSON shape for system messages. Each data entry holds a dateTime and a MessageBean with
 * id, content, url, sender avatar and nickname, and an isread flag. Getters only, so nothing
 * public changes the parsed values, and an unset object or string stays null.
 */
package com.prinovik.guangguang.comment.bean;

import java.util.List;

/**
 * Whole answer of the system message list.
 */
public class SysInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long dateTime;
        private MessageBean message;

        public long getDateTime() { return dateTime; }
        public MessageBean getMessage() { return message; }

        public static class MessageBean {
            private int id;
            private String content;
            /**
             * An address string carried with the message; it may be null when the message has
             * none.
             */
            private String url;
            private String userAvatar;
            private String userNick;
            private int isread;

            public int getId() { return id; }
            public String getContent() { return content; }
            public String getUrl() { return url; }
            public String getUserAvatar() { return userAvatar; }
            public String getUserNick() { return userNick; }
            public int getIsread() { return isread; }
        }
    }
}
