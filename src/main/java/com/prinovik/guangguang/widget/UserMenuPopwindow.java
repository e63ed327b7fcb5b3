/*
 * Builds a drop-down menu whose content is a ListView of rows made in code, each a white TextView
 * with the item's icon at its start, over a translucent black background. The caller passes the
 * items to the constructor, can attach an item-click listener, and then calls showPopupWindow to
 * drop the menu below an anchor view. Being focusable and outside-touchable lets a touch outside
 * the menu close it.
 */
package com.prinovik.guangguang.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinovik.guangguang.utils.UIUtils;

import java.util.List;

/**
 * Drop-down menu of icon and text rows under an anchor view, such as the block menu of a profile.
 */
public class UserMenuPopwindow extends PopupWindow {
    private final ListView listView;

    public UserMenuPopwindow(Activity activity, List<MenuPopwindowBean> list) {
        super(activity);
        listView = new ListView(activity);
        // The layout resource is 0 because getView builds every row itself and never inflates one.
        listView.setAdapter(new ArrayAdapter<MenuPopwindowBean>(activity, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call makes a new TextView and ignores convertView, so rows are never
                // reused.
                TextView row = new TextView(getContext());
                int padding = UIUtils.dp2px(12);
                // With 12dp as the base padding, the right side gets 24dp, which leaves room after
                // the text.
                row.setPadding(padding, padding, padding * 2, padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablePadding(padding);
                row.setTextColor(Color.WHITE);
                row.setText(getItem(position).text);
                // Only the start drawable is set, and 0 for the other sides means none; an icon of
                // 0 shows no image.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, 0, 0, 0);
                return row;
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An alpha of 0xCC is 204 of 255, about 80% opaque.
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * The listener gets positions into the list that was given to the constructor.
     */
    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * The adapter reads icon and text directly, since this nested class has no getters.
     */
    public static class MenuPopwindowBean {
        private int icon;
        private String text;

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
