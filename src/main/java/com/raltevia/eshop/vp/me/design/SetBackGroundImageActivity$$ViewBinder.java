/*
 * Binds the background-image screen's views to its fields and routes four button clicks to the
 * activity's handlers. bind finds each view in the source, casts it into the matching field and,
 * for buttons, attaches a listener that calls back into the activity. unbind clears the four view
 * fields and should only run after bind.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SquareImageView;

public class SetBackGroundImageActivity$$ViewBinder<T extends SetBackGroundImageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object object) {
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // each of these views must exist in the inflated layout.
        t.background_img = finder.castView((View) finder.findRequiredView(object, R.id.activity_set_head_image_head_img, "field 'background_img'"), R.id.activity_set_head_image_head_img, "field 'background_img'");
        View view;
        view = (View) finder.findRequiredView(object, R.id.activity_set_head_image_save_img, "field 'save_img' and method 'saveImage'");
        t.save_img = finder.castView(view, R.id.activity_set_head_image_save_img, "field 'save_img'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, which helps keep a quick
        // double tap from running saveImage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.saveImage(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.activity_set_head_image_change_img, "field 'change_img' and method 'changeImage'");
        t.change_img = finder.castView(view, R.id.activity_set_head_image_change_img, "field 'change_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.changeImage(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.design_as_mine_image, "field 'as_mine_image' and method 'saveAsMineImage'");
        t.as_mine_image = finder.castView(view, R.id.design_as_mine_image, "field 'as_mine_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.saveAsMineImage(v);
            }
        });
        // The cancel view is looked up only to attach its listener. No field holds it, which is
        // why unbind leaves it alone.
        view = (View) finder.findRequiredView(object, R.id.activity_set_head_image_cancel, "method 'cancelDesignImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.cancelDesignImage(v);
            }
        });
    }

    @Override
    public void unbind(T t) {
        t.background_img = null;
        t.save_img = null;
        t.change_img = null;
        t.as_mine_image = null;
    }
}
