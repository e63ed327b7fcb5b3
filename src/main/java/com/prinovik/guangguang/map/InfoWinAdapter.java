/*
 * Builds a fresh vertical view for each marker whose info window the map asks for, using the
 * context given through setContext, which must be set first. getInfoContents returns null because
 * getInfoWindow already supplies the whole window.
 */
package com.prinovik.guangguang.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

/**
 * Info window of a map marker: the place name (marker title) over its address (snippet) on white.
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    /**
     * Null until setContext is called; every view in getInfoWindow is created from it.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Padding is in px: 20 left and right, 12 top and bottom.
        layout.setPadding(20, 12, 20, 12);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText(marker.getTitle());
        TextView snippet = new TextView(context);
        snippet.setTextColor(Color.GRAY);
        snippet.setText(marker.getSnippet());
        layout.addView(title);
        layout.addView(snippet);
        return layout;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
