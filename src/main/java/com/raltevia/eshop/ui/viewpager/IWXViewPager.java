/*
 * Supplies the fragments and matching tab labels that WxViewPager.setFragments pairs by index.
 */
package com.raltevia.eshop.ui.viewpager;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IWXViewPager {

    List<? extends Fragment> getFragments();

    List<String> getLabels();

}
