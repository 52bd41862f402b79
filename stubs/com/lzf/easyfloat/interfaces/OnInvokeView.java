// Stand-in for EasyFloat (not served; overlay windows are a device feature): called with a
// float's view once it is made.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
