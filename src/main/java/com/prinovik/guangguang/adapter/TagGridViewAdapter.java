/*
 * Builds each grid cell from the TagData at its position: a fresh TextView with the category's
 * icon sized to 36dp above its name, its text color picked by comparing the position with the
 * stored selection. setSeclection only records an index and redraws nothing, so the caller has to
 * make the grid rebind (for example with notifyDataSetChanged) before the colors follow.
 */
package com.prinovik.guangguang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.TagData;
import com.prinovik.guangguang.utils.UIUtils;

import java.util.List;

/**
 * The category grid of the publish screen: icon over name, the chosen one in red.
 */
public class TagGridViewAdapter extends BaseAdapter {
    private List<TagData> list;
    private Context context;
    /**
     * -1 until a tag is chosen.
     */
    private int selection = -1;

    public TagGridViewAdapter(List<TagData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Any index that matches no position, such as the initial -1, leaves every cell in the
     * unselected color.
     */
    public void setSeclection(int position) {
        selection = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items carry no id of their own, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call builds a whole new cell.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, UIUtils.dp2px(6), 0, UIUtils.dp2px(6));
        Drawable icon = context.getResources().getDrawable(list.get(position).getIcon());
        // setCompoundDrawables draws nothing for a drawable without bounds, so a 36dp square is
        // set first.
        icon.setBounds(0, 0, UIUtils.dp2px(36), UIUtils.dp2px(36));
        view.setCompoundDrawables(null, icon, null, null);
        view.setText(list.get(position).getName());
        // Only the cell whose position equals selection gets mainRed; all others get txt_unselect.
        view.setTextColor(context.getResources().getColor(position == selection ? R.color.mainRed : R.color.txt_unselect));
        return view;
    }
}
