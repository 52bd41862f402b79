/*
 * Callback the avatar-frame purchase dialog calls when its buy button is tapped.
 */
package com.elderix.cibao.shop.dialog;

public interface UserEmployFrameCallBack {
    void buy();
}
