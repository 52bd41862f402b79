/*
 * Holds a keyed entry with a Long id, a key, three value strings and an int type_id, plus an
 * audit_state int and a checked flag. It implements Parcelable for passing through Android Bundles
 * or Intents. writeToParcel and the Parcel constructor move the same six fields in the same order,
 * and CREATOR links the two.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeBean implements Parcelable {
    private Long id;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private int type_id;
    /**
     * Not written to the parcel, so an object rebuilt through CREATOR has audit_state 0 whatever
     * the sender held.
     */
    private int audit_state;
    /**
     * Also not part of the parcel, so a copy rebuilt from it starts with checked false.
     */
    private boolean checked;

    /**
     * Does not take audit_state or checked; they stay at 0 and false until their setters run.
     */
    public TypeBean(Long id, String group_key, String group_values, String group_values_one, String group_values_two, int type_id) {
        this.id = id;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.type_id = type_id;
    }

    public TypeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Reads a nullable Long, four strings and an int in exactly the order writeToParcel writes
     * them; changing one side without the other shifts every later field.
     */
    protected TypeBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.group_key = in.readString();
        this.group_values = in.readString();
        this.group_values_one = in.readString();
        this.group_values_two = in.readString();
        this.type_id = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.group_key);
        dest.writeString(this.group_values);
        dest.writeString(this.group_values_one);
        dest.writeString(this.group_values_two);
        dest.writeInt(this.type_id);
    }

    /**
     * Android uses this public static CREATOR field to rebuild TypeBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel source) {
            return new TypeBean(source);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };
}
