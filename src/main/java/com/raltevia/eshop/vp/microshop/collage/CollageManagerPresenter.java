/*
 * Supplies the tab pages for the collage manager screen, one CollageManagerFragment per status
 * key.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.support.v4.app.Fragment;

import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.vp.microshop.collage.model.TopLabel;

import java.util.ArrayList;
import java.util.List;

public class CollageManagerPresenter extends StwRereshPresenter<CollageManagerView> {
	/**
	 * Returns five fragments with the keys "", "0", "1", "2" and "3" in that fixed order; each key
	 * becomes the status filter of that page's list request.
	 */
	public List<Fragment> getLabelsData(List<TopLabel> labels) {
		CollageManagerFragment fragment1 = CollageManagerFragment.newInstance("");
		CollageManagerFragment fragment2 = CollageManagerFragment.newInstance("0");
		CollageManagerFragment fragment3 = CollageManagerFragment.newInstance("1");
		CollageManagerFragment fragment4 = CollageManagerFragment.newInstance("2");
		CollageManagerFragment fragment5 = CollageManagerFragment.newInstance("3");

		List<Fragment> fragments = new ArrayList<>();
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		fragments.add(fragment4);
		fragments.add(fragment5);

		return fragments;
	}
}
