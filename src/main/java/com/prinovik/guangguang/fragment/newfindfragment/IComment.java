/*
 * Callback through which a changed comment count is shown.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.widget.TextView;

public interface IComment {
    void addCommentNum(int count, TextView tvcomment);
}
