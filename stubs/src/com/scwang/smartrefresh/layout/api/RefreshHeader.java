// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves: a view shown
// above the content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
