/*
 * Binds a list of LocationInfo rows into three row layouts picked by each item's own type value,
 * and marks one row as selected. BaseAdapter calls getLayoutView to inflate a row for a type and
 * onBindViewHolder to fill it, and getItemViewType supplies that type from the list item.
 */
package com.prinovik.guangguang.aliyunvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.LocationInfo;

import java.util.List;

public class AddLocationAdapter extends BaseAdapter<LocationInfo> {

    /**
     * Position of the marked row, where -1 marks none. It is separate from
     * BaseAdapter.selectPosition, so setSelectPosition does not move this marker.
     */
    private int selectindex=-1;

    public AddLocationAdapter(RecyclerView recyclerView, List<LocationInfo> list) {
        super(recyclerView, list);
    }

    /**
     * Only stores the index, so rows already on screen keep their old marker until they are bound
     * again, for example after the caller notifies the adapter.
     */
    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
    }

    @Override
    public View getLayoutView(ViewGroup parent, int viewType) {
        if(viewType==0)
        return getView(parent , R.layout.item_addlocate0);
        else if(viewType==1)
            return getView(parent , R.layout.item_addlocate1);
        else if(viewType==2)
            return getView(parent , R.layout.item_addlocate2);
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        LocationInfo locationInfo = list.get(position);
        if(itemType==0)
        {
            // Both branches are needed because holders are reused, and a row that once showed the
            // marker would keep it otherwise. INVISIBLE keeps the marker's space in the layout.
            if(selectindex == position)
                holder.getView(R.id.select).setVisibility(View.VISIBLE);
            else
                holder.getView(R.id.select).setVisibility(View.INVISIBLE);
        }else if(itemType==1)
        {
            if(selectindex == position)
                holder.getView(R.id.select).setVisibility(View.VISIBLE);
            else
                holder.getView(R.id.select).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv).setText(locationInfo.getTitle());
        }else if(itemType==2)
        {
            if(selectindex == position)
                holder.getView(R.id.select).setVisibility(View.VISIBLE);
            else
                holder.getView(R.id.select).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tvTitle).setText(locationInfo.getTitle());
            holder.getTextView(R.id.tvAddress).setText(locationInfo.getAddress());

        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }
}
