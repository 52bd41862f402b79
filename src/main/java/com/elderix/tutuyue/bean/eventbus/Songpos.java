package com.elderix.tutuyue.bean.eventbus;

/**
 * Position of the song chosen in the music list.
 */
public class Songpos {

    private int pos;

    public Songpos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
