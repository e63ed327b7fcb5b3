package com.prinovik.guangguang.bean;

/**
 * The fields are int, so the chunk positions and the total amount must stay below 2^31.
 */
public class DownloadBean {
    public int starPos;//每一块的开始位置
    public int endPos;//每一块的结束位置
    public int index;//第几个线程
    public int amount;//需要下载的网络数据总值
}
