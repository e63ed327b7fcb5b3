// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves: a view shown
// below the content while it is pulled up or loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
