/*
 * A plain data holder with a no-argument constructor and a getter and setter for each field, so a
 * database mapper or JSON parser can fill it field by field. The counts fans, follows and diggs
 * are primitive ints, so an unset value reads as 0. sex is an Integer and can stay null. toString
 * prints only id, nickname and phone.
 */
package com.prinovik.guangguang.bean.data;

/**
 * The signed-in user (one greenDAO row, see UserDao) and the user record the server returns.
 * token is the API token that HttpFactory sends; rcToken is for RongIM.
 */
public class User {

    private int id;
    private String username;
    private String nickname;
    private String headImgUrl;
    private String ownerId;
    private String phone;
    private String area;
    private String signature;
    /**
     * Boxed, so an unset sex stays null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer sex;
    private String birthday;
    private String coverPhoto;
    private String token;
    private String rcToken;
    /**
     * fans, follows and diggs start at 0 and stay 0 when nothing sets them.
     */
    private int fans;
    private int follows;
    private int diggs;

    public User() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadImgUrl() { return headImgUrl; }
    public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    /**
     * Can return null; see the field.
     */
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCoverPhoto() { return coverPhoto; }
    public void setCoverPhoto(String coverPhoto) { this.coverPhoto = coverPhoto; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRcToken() { return rcToken; }
    public void setRcToken(String rcToken) { this.rcToken = rcToken; }
    public int getFans() { return fans; }
    public void setFans(int fans) { this.fans = fans; }
    public int getFollows() { return follows; }
    public void setFollows(int follows) { this.follows = follows; }
    public int getDiggs() { return diggs; }
    public void setDiggs(int diggs) { this.diggs = diggs; }

    @Override
    public String toString() {
        // Leaves token, rcToken and the other fields out of the text. A null nickname or phone
        // prints as "null".
        return "User{id=" + id + ", nickname=" + nickname + ", phone=" + phone + "}";
    }
}
