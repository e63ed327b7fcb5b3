// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves: what the
// listeners are handed, to take the header or footer back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
