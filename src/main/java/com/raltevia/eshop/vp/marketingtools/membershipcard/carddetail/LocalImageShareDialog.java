/*
 * A share dialog whose picture comes from a drawable resource id rather than an image address.
 * newInstance stores the title, description, resource id and link in the arguments Bundle.
 * getParams reads them back into the parent's fields, and getDefaultImage decodes the resource
 * into a bitmap for the shared image.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.raltevia.eshop.vp.me.YMShareDialog;
import com.umeng.socialize.media.UMImage;

public class LocalImageShareDialog extends YMShareDialog {

    private int localImage;

    public static LocalImageShareDialog newInstance(String title,
                                                    String desc,
                                                    int localImage,
                                                    String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putInt("image", localImage);
        args.putString("url", url);
        LocalImageShareDialog fragment = new LocalImageShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getParams() {
        titleStr = getArguments().getString("title");
        contentStr = getArguments().getString("desc");
        // The key "image" must match the one written in newInstance; if it is absent, getInt
        // yields 0.
        localImage = getArguments().getInt("image");
        url = getArguments().getString("url");
        changeAngelUrlParams();
    }

    @Override
    protected UMImage getDefaultImage() {
        // The resource is decoded through the holding activity's resources, so the dialog must be
        // attached to an activity when this runs.
        return new UMImage(this.getContext(), BitmapFactory.decodeResource(getHoldingActivity().getResources(), localImage));
    }
}
