/*
 * Callback that changes an item's like count by status.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.widget.TextView;

import com.prinovik.guangguang.bean.home.OriginData;

public interface IDianzan {
    void dianzanNum(int status, OriginData originData, TextView dianzanTv);
}
