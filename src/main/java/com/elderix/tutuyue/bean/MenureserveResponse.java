/*
 * Carries one response object made of String values, two boolean flags, four int values and six
 * lists of nested items, and lets it travel between Android components as a Parcelable. Its fields
 * are private and are set through the setters or through the protected Parcel constructor that
 * CREATOR calls. writeToParcel and that constructor form a pair that must handle the same fields
 * in the same order and with the same types. Nested lists are flattened with writeTypedList and
 * rebuilt with each element type's own CREATOR, so every element type must be Parcelable. FootBean
 * is the one nested type defined here.
 */
package com.elderix.tutuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MenureserveResponse implements Parcelable {
    private String Ver_audi;
    private String Privacy_protocol;
    private String User_protocol;
    private String app_logo;
    private String Describe;
    private String DownAddress;
    private String chatip;
    private String chatprot;
    private String chatid;
    /**
     * Stored as a boolean but parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean IsMandatory;
    private boolean IsIos;
    private String PicUrl;
    private String mainstartip;
    private String mainprot;
    /**
     * Unlike the String fields, which default to null, these ints default to 0, so after a round
     * trip an unset key cannot be told apart from one set to 0.
     */
    private int ver_basekey;
    private int ver_roombasekey;
    private int mainstart;

    public int getGift_number() {
        return gift_number;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    /**
     * Declared after its accessors but still parcelled, written between PicUrl and ver_basekey.
     */
    private int gift_number;

    public int getMainstart() {
        return mainstart;
    }

    public void setMainstart(int mainstart) {
        this.mainstart = mainstart;
    }

    public String getMainstartip() {
        return mainstartip;
    }

    public void setMainstartip(String mainstartip) {
        this.mainstartip = mainstartip;
    }

    public String getMainprot() {
        return mainprot;
    }

    public void setMainprot(String mainprot) {
        this.mainprot = mainprot;
    }




    public int getVer_basekey() {
        return ver_basekey;
    }

    public void setVer_basekey(int ver_basekey) {
        this.ver_basekey = ver_basekey;
    }

    public int getVer_roombasekey() {
        return ver_roombasekey;
    }

    public void setVer_roombasekey(int ver_roombasekey) {
        this.ver_roombasekey = ver_roombasekey;
    }


    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * The getter and setter hand over the list reference itself without copying, so a caller that
     * edits the returned list changes this object's state.
     */
    public ArrayList<RoomType> getRoom_type() {
        return room_type;
    }

    public void setRoom_type(ArrayList<RoomType> room_type) {
        this.room_type = room_type;
    }

    public ArrayList<RoomAd> getRoom_ad() {
        return room_ad;
    }

    public void setRoom_ad(ArrayList<RoomAd> room_ad) {
        this.room_ad = room_ad;
    }

    public String getChatip() {
        return chatip;
    }

    public void setChatip(String chatip) {
        this.chatip = chatip;
    }

    public String getChatprot() {
        return chatprot;
    }

    public void setChatprot(String chatprot) {
        this.chatprot = chatprot;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    /**
     * room_type and room_ad are parcelled after foot, with room_ad written first even though
     * room_type is declared first; the Parcel constructor follows that write order, not this
     * declaration order.
     */
    private ArrayList<RoomType> room_type;
    private ArrayList<RoomAd> room_ad;

    public String getVer_audi() {
        return Ver_audi;
    }

    public void setVer_audi(String ver_audi) {
        Ver_audi = ver_audi;
    }

    public String getPrivacy_protocol() {
        return Privacy_protocol;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        Privacy_protocol = privacy_protocol;
    }

    public String getUser_protocol() {
        return User_protocol;
    }

    public void setUser_protocol(String user_protocol) {
        User_protocol = user_protocol;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    /**
     * A null list survives parcelling as null, because writeTypedList records a null marker that
     * createTypedArrayList turns back into null.
     */
    private ArrayList<TopBean> top;
    private ArrayList<TypeBean> type;
    private ArrayList<AdBean> ad;
    private ArrayList<FootBean> foot;

    public ArrayList<TopBean> getTop() {
        return top;
    }

    public void setTop(ArrayList<TopBean> top) {
        this.top = top;
    }

    public ArrayList<TypeBean> getType() {
        return type;
    }

    public void setType(ArrayList<TypeBean> type) {
        this.type = type;
    }

    public ArrayList<AdBean> getAd() {
        return ad;
    }

    public void setAd(ArrayList<AdBean> ad) {
        this.ad = ad;
    }

    /**
     * Returns the ArrayList through the wider List type, while the setter still requires an
     * ArrayList.
     */
    public List<FootBean> getFoot() {
        return foot;
    }

    public void setFoot(ArrayList<FootBean> foot) {
        this.foot = foot;
    }


    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getDownAddress() {
        return DownAddress;
    }

    public void setDownAddress(String downAddress) {
        DownAddress = downAddress;
    }

    public boolean isMandatory() {
        return IsMandatory;
    }

    public void setMandatory(boolean mandatory) {
        IsMandatory = mandatory;
    }

    public boolean isIos() {
        return IsIos;
    }

    public void setIos(boolean ios) {
        IsIos = ios;
    }

    /**
     * The lists are printed through each element's own toString, and a null field prints as the
     * text null.
     */
    @Override
    public String toString() {
        return "MenureserveResponse{" +
                "Ver_audi='" + Ver_audi + '\'' +
                ", Privacy_protocol='" + Privacy_protocol + '\'' +
                ", User_protocol='" + User_protocol + '\'' +
                ", app_logo='" + app_logo + '\'' +
                ", top=" + top +
                ", type=" + type +
                ", ad=" + ad +
                ", foot=" + foot +
                '}';
    }

    /**
     * Returning 0 flags no special contents for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the exact name CREATOR to rebuild objects and arrays from
     * a Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MenureserveResponse> CREATOR = new Creator<MenureserveResponse>() {
        @Override
        public MenureserveResponse createFromParcel(Parcel in) {
            return new MenureserveResponse(in);
        }

        @Override
        public MenureserveResponse[] newArray(int size) {
            return new MenureserveResponse[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a read without the matching write shifts every
     * later value. For example, if gift_number and ver_basekey were read in swapped order, each
     * int would land in the other field.
     */
    protected MenureserveResponse(Parcel in) {
        Ver_audi = in.readString();
        Describe = in.readString();
        DownAddress = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        IsMandatory = in.readByte() != 0;
        this.Privacy_protocol = in.readString();
        this.User_protocol = in.readString();
        this.app_logo = in.readString();
        this.chatip = in.readString();
        this.chatprot = in.readString();
        this.chatid = in.readString();
        this.IsIos = in.readByte() != 0;
        // Each list is rebuilt with its element type's CREATOR; a list written as null comes back
        // null, and an empty list comes back as an empty ArrayList.
        this.top = in.createTypedArrayList(TopBean.CREATOR);
        this.type = in.createTypedArrayList(TypeBean.CREATOR);
        this.ad = in.createTypedArrayList(AdBean.CREATOR);
        this.foot = in.createTypedArrayList(FootBean.CREATOR);
        this.room_ad = in.createTypedArrayList(RoomAd.CREATOR);
        this.room_type = in.createTypedArrayList(RoomType.CREATOR);
        this.PicUrl=in.readString();
        this.gift_number=in.readInt();
        this.ver_basekey=in.readInt();
        this.ver_roombasekey=in.readInt();
        this.mainstartip=in.readString();
        this.mainprot=in.readString();
        this.mainstart=in.readInt();


    }


    /**
     * The flags argument is unused, and the write order here is the contract the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Ver_audi);
        dest.writeString(Describe);
        dest.writeString(DownAddress);
        // The flag is written as byte 1 or 0 and decoded on read by testing for nonzero.
        dest.writeByte((byte) (IsMandatory ? 1 : 0));
        dest.writeString(Privacy_protocol);
        dest.writeString(User_protocol);
        dest.writeString(app_logo);
        dest.writeString(chatip);
        dest.writeString(chatprot);
        dest.writeString(chatid);
        dest.writeByte((byte) (IsIos ? 1 : 0));
        dest.writeTypedList(top);
        dest.writeTypedList(type);
        dest.writeTypedList(ad);
        dest.writeTypedList(foot);
        dest.writeTypedList(room_ad);
        dest.writeTypedList(room_type);
        dest.writeString(PicUrl);
        dest.writeInt(gift_number);
        dest.writeInt(ver_basekey);
        dest.writeInt(ver_roombasekey);
        dest.writeString(mainstartip);
        dest.writeString(mainprot);
        dest.writeInt(mainstart);
    }

    /**
     * The element type of the foot list, parcelled by the outer writeToParcel through
     * writeTypedList and rebuilt through its own CREATOR.
     */
    public static class FootBean implements Parcelable {



        private String group_key;
        private String group_values;
        private String group_values_one;
        private String group_values_two;
        /**
         * The only non-String field; it is written last as an int and defaults to 0.
         */
        private int type_id;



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

        @Override
        public String toString() {
            return "FootBean{" +
                    "group_key='" + group_key + '\'' +
                    ", group_values='" + group_values + '\'' +
                    ", group_values_one='" + group_values_one + '\'' +
                    ", group_values_two='" + group_values_two + '\'' +
                    ", type_id=" + type_id +
                    '}';
        }

        /**
         * Mirrors writeToParcel below: the four strings in declaration order, then type_id. This
         * is the only constructor, so code outside this package that does not subclass FootBean
         * gets instances through CREATOR.
         */
        protected FootBean(Parcel in) {
            group_key = in.readString();
            group_values = in.readString();
            group_values_one = in.readString();
            group_values_two = in.readString();
            type_id=in.readInt();

        }

        public static final Creator<FootBean> CREATOR = new Creator<FootBean>() {
            @Override
            public FootBean createFromParcel(Parcel in) {
                return new FootBean(in);
            }

            @Override
            public FootBean[] newArray(int size) {
                return new FootBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor above; reordering these writes without
         * changing the reads there assigns strings to the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(group_key);
            parcel.writeString(group_values);
            parcel.writeString(group_values_one);
            parcel.writeString(group_values_two);
            parcel.writeInt(type_id);
        }


    }


}
