// Stand-in for the Aliyun short-video SDK's common module, which no registry here serves: takes a
// buffer back for reuse.
package com.aliyun.common.buffer;

public interface Recycler<T> {
    void recycle(T object);
}
