// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves: a text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Shows text only; the library's header also draws an arrow and update time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, DensityUtil.dp2px(20), 0, DensityUtil.dp2px(20));
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
