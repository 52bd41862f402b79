/*
 * Holds one grouping record with an optional Long id and can be written to an Android Parcel to
 * pass between components. writeToParcel and the protected Parcel constructor handle the same five
 * fields in the same order: group_key, group_values, group_values_one, group_values_two, type_id.
 * CREATOR hands the protected constructor to the framework for reading. id and liveCount are not
 * written, so a copy read back from a parcel has both null.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomType implements Parcelable {

    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private int type_id;
    /**
     * Not part of the parcel, and no constructor sets it; only setLiveCount assigns it.
     */
    private String liveCount;

    public String getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Reads must stay in exactly the order writeToParcel writes. Adding a field means adding it at
     * the same position in both methods.
     */
    protected RoomType(Parcel in) {
        group_key = in.readString();
        group_values = in.readString();
        group_values_one = in.readString();
        group_values_two = in.readString();
        type_id = in.readInt();
    }

    /**
     * Sets every field except liveCount. id is a boxed Long, so null is accepted.
     */
    public RoomType(Long id, String group_key, String group_values, String group_values_one, String group_values_two, int type_id) {
        this.id = id;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.type_id = type_id;
    }

    /**
     * Parcelable needs this static field to rebuild instances. newArray returns an array of nulls
     * that the caller fills.
     */
    public static final Creator<RoomType> CREATOR = new Creator<RoomType>() {
        @Override
        public RoomType createFromParcel(Parcel in) {
            return new RoomType(in);
        }

        @Override
        public RoomType[] newArray(int size) {
            return new RoomType[size];
        }
    };

    public RoomType() {

    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getGroup_values_one() {
        return group_values_one;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public String getGroup_values_two() {
        return group_values_two;
    }

    public void setGroup_values_two(String group_values_two) {
        this.group_values_two = group_values_two;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group_key);
        dest.writeString(group_values);
        dest.writeString(group_values_one);
        dest.writeString(group_values_two);
        dest.writeInt(type_id);
    }
    /**
     * Assigned only by the six-argument constructor or setId. Being boxed, it is null after the
     * no-argument or parcel constructor.
     */
    private Long id;
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
