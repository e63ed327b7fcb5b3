// Stand-in for the RongCloud IM kit, which no registry here serves: a result handed back later.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);
}
