// Stand-in for the Aliyun short-video SDK's common module, which no registry here serves: makes
// (or reuses) and frees the buffers of a pool.
package com.aliyun.common.buffer;

public interface Allocator<T> {
    T allocate(Recycler<T> recycler, T reused);

    void release(T object);

    void recycle(T object);
}
