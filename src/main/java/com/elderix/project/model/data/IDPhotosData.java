/*
 * Holds one user photo card as public fields and can pass between Android components as a
 * Parcelable, be Java-serialized, or sit in a multi-type list as a MultiItemEntity. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, since a Parcel carries
 * no field names.
 */
package com.elderix.project.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IDPhotosData implements Parcelable, MultiItemEntity, Serializable {
    public String SexIcon;
    public int CollectDate;
    public String UserEmployFace;
    public String UserEmployIcon;
    public String UserEmployFrame;
    public int LoveNumber;
    public String NickName;
    public String UserHeadPic;
    public String UserVIPIcon;
    public String Photos;
    public String UserCharmVevIcon;
    public int ID;
    public boolean UserSex;
    public int UserAge;
    public int ROW;
    public String UserID;
    /**
     * Defaults to 26 for instances built with the no-argument constructor; a parcelled copy takes
     * whatever value was written, so a changed type survives the round trip.
     */
    public int itemType = 26;
    public String UserTreasureLevIcon;
    public int IsLove;

    public IDPhotosData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read.
     */
    protected IDPhotosData(Parcel in) {
        CollectDate = in.readInt();
        SexIcon = in.readString();
        UserEmployFace = in.readString();
        UserEmployIcon = in.readString();
        UserEmployFrame = in.readString();
        LoveNumber = in.readInt();
        NickName = in.readString();
        UserHeadPic = in.readString();
        UserVIPIcon = in.readString();
        Photos = in.readString();
        UserCharmVevIcon = in.readString();
        UserID = in.readString();
        UserTreasureLevIcon = in.readString();
        IsLove = in.readInt();
        ROW = in.readInt();
        ID = in.readInt();
        // The boolean was written as byte 1 or 0, so any non-zero byte reads back as true.
        UserSex = in.readByte() != 0;
        UserAge = in.readInt();
        itemType = in.readInt();

    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Returns true when UserSex is false, so false is the value this method treats as woman.
     */
    public boolean isWoman() {
        return !UserSex;
    }

    public int getAge() {
        return UserAge;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CollectDate);
        dest.writeString(SexIcon);
        dest.writeString(UserEmployFace);
        dest.writeString(UserEmployIcon);
        dest.writeString(UserEmployFrame);
        dest.writeInt(LoveNumber);
        dest.writeString(NickName);
        dest.writeString(UserHeadPic);
        dest.writeString(UserVIPIcon);
        dest.writeString(Photos);
        dest.writeString(UserCharmVevIcon);
        dest.writeString(UserID);
        dest.writeString(UserTreasureLevIcon);
        dest.writeInt(IsLove);
        dest.writeInt(ROW);
        dest.writeInt(ID);
        dest.writeByte((byte) (UserSex ? 1 : 0));
        dest.writeInt(UserAge);
        dest.writeInt(itemType);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<IDPhotosData> CREATOR = new Creator<IDPhotosData>() {
        @Override
        public IDPhotosData createFromParcel(Parcel source) {
            return new IDPhotosData(source);
        }

        @Override
        public IDPhotosData[] newArray(int size) {
            return new IDPhotosData[size];
        }
    };
}
