// Stand-in for the Tencent super player demo module, which no registry here serves: what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String title;
}
