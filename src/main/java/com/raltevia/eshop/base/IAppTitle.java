package com.raltevia.eshop.base;

/**
 * Title bar contract. The values from setViewInVisible match View.VISIBLE (0), View.INVISIBLE (4)
 * and View.GONE (8).
 */
public interface IAppTitle {
    /**
     * app header 左边Icon
     * -1=>提供美化过的点击光波，或者自己开发
     * 0=>提供美化过的点击光波，不显示图片
     * >0=>图标id
     * @return
     */
    public int SetLeftIcon();

    /**
     * app header  右边Icon
     * -1=>提供美化过的点击光波，或者自己开发
     * 0=>提供美化过的点击光波，不显示图片
     * >0=>图标id
     * @return
     */
    public int SetRightIcon();

    /**
     * app title
     */
    public String setAppTitle();

    /**
     * left icon textview
     */
    public String setLeftTitleText();

    /**
     * right icon textview
     */
    public String setRightTitleText();

    /**
     * 0、Visible
     * 4 use Invisible
     * 8 Gone
     * @return
     */
    public int setViewInVisible();

    /**
     * 当左边滚动按钮被点击到的时候
     */
    public void OnLeftMenuClick();
    /**
     * 当右边滚动按钮被点击到的时候
     */
    public void OnRightMenuClick();
}
