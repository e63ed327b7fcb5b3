/*
 * Holds two int flags, douyin and phone, with plain getters and setters; both are 0 until set.
 */
package com.prinovik.guangguang.bean.resp;

public class Bindings {
    private int douyin;
    private int phone;

    public int getDouyin() {
        return douyin;
    }

    public void setDouyin(int douyin) {
        this.douyin = douyin;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

}
