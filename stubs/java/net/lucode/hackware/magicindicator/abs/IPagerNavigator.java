// A small working replacement for MagicIndicator (net.lucode.hackware.magicindicator), written for this app's callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows; it follows the pager through these calls.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
