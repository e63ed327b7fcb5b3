/*
 * Holds one chosen place (title, address, POI id, city, display kind and coordinates) and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the seven fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The no-argument constructor and the setters let other code fill it field by field.
 */
package com.prinovik.guangguang.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place (AMap POI) for a new video. itemType: 1 title only, 2 title and address.
 */
public class LocationInfo implements Parcelable {

    private String title;
    private String address;
    private String poiId;
    private String cityName;
    private int itemType;
    private double latitude;
    private double longtitude;

    public LocationInfo() {
    }

    /**
     * Reads four strings, then the int, then the two doubles. A field added to writeToParcel must
     * be read here at the same position, or every later value is taken from the wrong bytes.
     */
    protected LocationInfo(Parcel in) {
        title = in.readString();
        address = in.readString();
        poiId = in.readString();
        cityName = in.readString();
        itemType = in.readInt();
        latitude = in.readDouble();
        longtitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(poiId);
        dest.writeString(cityName);
        dest.writeInt(itemType);
        dest.writeDouble(latitude);
        dest.writeDouble(longtitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel; newArray only allocates an array of nulls for the caller
     * to fill.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPoiId() { return poiId; }
    public void setPoiId(String poiId) { this.poiId = poiId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongtitude() { return longtitude; }
    public void setLongtitude(double longtitude) { this.longtitude = longtitude; }
}
