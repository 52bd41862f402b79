/*
 * Describes one room found by search: name, type, cover, owner name and id, lock flag and key. The
 * numeric fields have extra getters ending in Ext that turn them into a String or a boolean for
 * callers that need those forms.
 */
package com.elderix.cibao.bean.search;

public class SearchLive {
    //房间名称
    String room_name;
    //房间类型
    String room_type;
    //房间封面
    String room_pic;
    //房主名称
    String username;
    //房间ID
    int root_service_number_id;
    //房间是否加锁
    int room_passwrod; //0不加锁  1加锁
    //搜索到房间时房主的 ID
    long room_compere;
    //房间key
    String room_key;

    public String getRoom_key() {
        return room_key;
    }

    public void setRoom_key(String room_key) {
        this.room_key = room_key;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(String room_pic) {
        this.room_pic = room_pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRoot_service_number_id() {
        return root_service_number_id;
    }

    /**
     * String.valueOf turns the int id into its decimal text, so 1234 becomes "1234"; an unset id
     * gives "0".
     */
    public String getRootServiceNumberIdExt() {
        return String.valueOf(getRoot_service_number_id());
    }

    public void setRoot_service_number_id(int root_service_number_id) {
        this.root_service_number_id = root_service_number_id;
    }

    public int getRoom_passwrod() {
        return room_passwrod;
    }

    /**
     * Any nonzero value counts as locked, so 1 gives true, 0 gives false, and an unexpected 2 also
     * gives true.
     */
    public boolean isRoomPasswrodExt() {
        return getRoom_passwrod() != 0;
    }

    public void setRoom_passwrod(int room_passwrod) {
        this.room_passwrod = room_passwrod;
    }

    public long getRoom_compere() {
        return room_compere;
    }

    /**
     * The owner id is a long, so values beyond the int range convert to text without loss.
     */
    public String getRoomCompereExt() {
        return String.valueOf(getRoom_compere());
    }

    public void setRoom_compere(long room_compere) {
        this.room_compere = room_compere;
    }
}
