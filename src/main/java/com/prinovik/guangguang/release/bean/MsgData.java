/*
 * Plain holder for a message count and a talk flag, filled from a network reply and read by the
 * conversation screen.
 */
package com.prinovik.guangguang.release.bean;

public class MsgData {

    int num;
    boolean talk;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isTalk() {
        return talk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }
}
