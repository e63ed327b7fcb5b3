package com.prinovik.guangguang.bean;

/**
 * <pre>
 *     desc   : 视频相关信息
 * </pre>
 */

public class VideoData {
    //作者昵称
    public String authorName;
    //作者性别
    public int authorSex;
    //用户头像地址url
    public String authorImgUrl;
    //视频封面图片url
    public String coverImgUrl;
    //视频简介
    public String title;
    //视频宽
    public int videoWidth;
    //视频高
    public int videoHeight;
    //视频播放地址
    public String videoPlayUrl;
    //视频下载地址
    public String videoDownloadUrl;
    //创建时间
    public long createTime;
    //点赞数
    public long likeCount;
    //播放量
    public long playCount;
    //作者签名
    public String authorSignature;
    //动态封面
    public String dynamicCover;
}
