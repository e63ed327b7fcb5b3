// Stand-in for the SmartRefreshLayout header library, which no registry here serves: a plain
// 100 dp header (the paper plane is not drawn).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FlyRefreshHeader extends View implements RefreshHeader {
    public FlyRefreshHeader(Context context) {
        this(context, null);
    }

    public FlyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(DensityUtil.dp2px(100));
    }

    @Override
    public View getView() {
        return this;
    }
}
