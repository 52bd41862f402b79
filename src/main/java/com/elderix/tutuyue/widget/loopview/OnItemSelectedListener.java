package com.elderix.tutuyue.widget.loopview;

/**
 * Told the index of the item that a {@link LoopView} comes to rest on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
