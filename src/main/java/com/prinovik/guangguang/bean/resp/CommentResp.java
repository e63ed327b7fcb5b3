/*
 * Wraps the comment list under the key comments; getComments returns null if that field was never
 * set.
 */
package com.prinovik.guangguang.bean.resp;

import com.prinovik.guangguang.bean.data.Comment;

import java.util.List;

public class CommentResp {

    private List<Comment> comments;

    public List<Comment> getComments() { return comments; }
}
