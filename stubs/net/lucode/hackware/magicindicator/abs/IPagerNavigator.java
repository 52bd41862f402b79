// Stand-in for MagicIndicator (not served): the part of a MagicIndicator that follows the pager.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator hands the pager's events to. A navigator that is a View is shown inside
 * the indicator.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
