/*
 * A Parcelable holder of a nullable Long id and two strings, so it can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must keep the same order: id, message_id,
 * jump_http; changing one without the other misreads every later field.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBean implements Parcelable {
    private Long id;
    private String message_id;
    private String jump_http;

    public AdBean(Long id, String message_id, String jump_http) {
        this.id = id;
        this.message_id = message_id;
        this.jump_http = jump_http;
    }

    public AdBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getJump_http() {
        return jump_http;
    }

    public void setJump_http(String jump_http) {
        this.jump_http = jump_http;
    }

    protected AdBean(Parcel in) {
        // readValue with Long's class loader pairs with writeValue and returns null when a null id
        // was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.message_id = in.readString();
        this.jump_http = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.message_id);
        dest.writeString(this.jump_http);
    }

    /**
     * Android's Parcelable unmarshalling uses this static CREATOR field to rebuild the object and
     * its arrays.
     */
    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel source) {
            return new AdBean(source);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };
}
