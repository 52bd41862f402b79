package com.elderix.project.widget;

/**
 * The shop dialog's gift page; the same page as GiftPagerFragment.
 */
public class GiftShopPagerFragment extends GiftPagerFragment {

    public static GiftShopPagerFragment newInstance() {
        return new GiftShopPagerFragment();
    }
}
