package com.prinovik.guangguang.release.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.release.adapter.UserItemAdapter;
import com.prinovik.guangguang.widget.ChildListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List header of a search result: the matching users, with the search words marked, shown in
 * full (ChildListView) above the videos.
 */
public class UserHeadView extends LinearLayout {
    private UserItemAdapter adapter;

    public UserHeadView(Context context, List<OriginData> list, String keywords) {
        super(context);
        setOrientation(VERTICAL);
        ChildListView listView = new ChildListView(context, null);
        adapter = new UserItemAdapter(new ArrayList<OriginData>(), context, listView);
        listView.setAdapter(adapter);
        addView(listView);
        changeUI(list, keywords);
    }

    public void changeUI(List<OriginData> list, String keywords) {
        adapter.setSearchWords(keywords);
        adapter.refreshData(list);
    }
}
