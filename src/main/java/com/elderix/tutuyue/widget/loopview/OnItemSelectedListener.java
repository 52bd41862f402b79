package com.elderix.tutuyue.widget.loopview;

/**
 * Hears which row of a LoopView wheel stopped under the selection line.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
