package com.prinovik.guangguang.adapter;

import android.content.Context;

import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.widget.SearchFindLayout;

import java.util.List;

/**
 * The discovery grid of SearchFindLayout: DataAdapter4's cards, and a tap plays the list through
 * the store-info request with the category of the tab now selected.
 */
public class DataAdapter extends DataAdapter4 {
    private SearchFindLayout layout;

    public DataAdapter(SearchFindLayout layout, Context context, List<OriginData> datas) {
        super(context, datas, layout.getType(), null);
        this.layout = layout;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A tab change reloads and so rebinds every card with the new category.
        type = layout.getType();
        super.onBindViewHolder(holder, position);
    }
}
