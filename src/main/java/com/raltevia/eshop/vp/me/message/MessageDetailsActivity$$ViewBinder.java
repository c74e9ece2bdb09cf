/*
 * Binds the four text views of the message details screen to the activity's fields by view id, and
 * clears those fields on unbind.
 */
package com.raltevia.eshop.vp.me.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here with an error
        // naming the quoted field, not later on first use.
        view = finder.findRequiredView(source, R.id.msg_details_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.msg_details_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.msg_details_timer, "field 'mTime'");
        target.mTime = (TextView) finder.castView(view, R.id.msg_details_timer, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.msg_details_message, "field 'mMessage'");
        target.mMessage = (TextView) finder.castView(view, R.id.msg_details_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.timer, "field 'timer'");
        target.timer = (TextView) finder.castView(view, R.id.timer, "field 'timer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the target holding the view tree after unbind.
        target.mTitle = null;
        target.mTime = null;
        target.mMessage = null;
        target.timer = null;
    }
}
