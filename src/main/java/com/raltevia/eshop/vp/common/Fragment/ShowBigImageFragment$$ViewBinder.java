/*
 * Connects ShowBigImageFragment's single-image PhotoView and its ImageListLayout to their views by
 * id when bind runs; findRequiredView fails if either id is missing. Both views must exist,
 * because the fragment shows one and hides the other. Unbind sets both fields back to null.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.imagelist.ImageListLayout;

public class ShowBigImageFragment$$ViewBinder<T extends com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_show_bigimage_one_image, "field 'image'");
        target.image = finder.castView(view, R.id.fragment_show_bigimage_one_image, "field 'image'");
        
        view = (View) finder.findRequiredView(source, R.id.fragment_show_bigimage_images, "field 'images'");
        target.images = finder.castView(view, R.id.fragment_show_bigimage_images, "field 'images'");
    }

    public void unbind(T target) {
        target.image = null;
        target.images = null;
    }
}
