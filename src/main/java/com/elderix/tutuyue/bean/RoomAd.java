/*
 * Holds a room ad, a nullable Long id and a picture string, and lets Android pass it between
 * components as a Parcelable.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomAd implements Parcelable {
    private Long id;
    private String title_pic;

    public RoomAd(Long id, String title_pic) {
        this.id = id;
        this.title_pic = title_pic;
    }

    public RoomAd() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    /**
     * Must read in the same order that writeToParcel writes, id first and then title_pic; swapping
     * the order on either side would misread both fields.
     */
    protected RoomAd(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title_pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.title_pic);
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding objects; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<RoomAd> CREATOR = new Creator<RoomAd>() {
        @Override
        public RoomAd createFromParcel(Parcel source) {
            return new RoomAd(source);
        }

        @Override
        public RoomAd[] newArray(int size) {
            return new RoomAd[size];
        }
    };
}
