/*
 * Holds one song entry: a Long id, the song and singer names, a hash, a picture, lyrics, a path,
 * an int type, and two flags, select and play. The full constructor sets the first eight fields;
 * select and play are not among its parameters and start false, changing only through their
 * setters. The empty constructor leaves the id and every String null and the type 0.
 */
package com.elderix.tutuyue.bean;

public class Song {
    private Long id;
    private String song;
    private String singer;
    private String hash;
    /**
     * img is public while every other field is private, so callers can read or change it directly
     * as well as through getImg and setImg, and both routes reach the same field.
     */
    public String img;
    private String lrc;
    private String path;
    /**
     * type is a plain int, so an unset value reads 0, and no check here limits which numbers are
     * allowed.
     */
    private int type;
    /**
     * select and play are separate flags; one song can be selected without playing, or playing
     * without being selected.
     */
    private boolean select;
    private boolean play;

    public Song(Long id, String song, String singer, String hash, String img, String lrc, String path, int type) {
        this.id = id;
        this.song = song;
        this.singer = singer;
        this.hash = hash;
        this.img = img;
        this.lrc = lrc;
        this.path = path;
        this.type = type;
    }

    public Song() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
