package com.prinovik.guangguang.release.bean.response;

import com.prinovik.guangguang.bean.data.User;

/**
 * One row of a follow/fans/friends list. friends.status is seen from the viewer: 0 not followed,
 * 1 followed, 2 follows me, 3 mutual.
 */
public class FollowResp {

    private User user;
    private Friends friends;

    public User getUser() { return user; }
    public Friends getFriends() { return friends; }

    public static class Friends {
        private int status;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
