// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves. The stand-in
// layout always moves the header and footer with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
