/*
 * Carries out the two image screens' actions. It downloads an image into the gallery, saves the
 * current customer record, and changes a single store setting. Each network result is reported
 * back through SetHeadImageView, and those callbacks are what close the screens.
 */
package com.raltevia.eshop.vp.me.design;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.ScannerUtils;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

public class SetHeadImagePresent extends StwPresenter<SetHeadImageView> {

    public SetHeadImagePresent(SetHeadImageView mView) {
        super(mView);
    }

    public void saveImage(final Context context, String fullUrl) {
        // The URL is first rewritten by GlideHelp.InitUrl with the Image_lV3 option, and the
        // rewritten URL is what gets downloaded.
        fullUrl = GlideHelp.InitUrl(fullUrl, GlideHelp.Image_lV3);
        Glide.with(context)
                .load(fullUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ScannerUtils.saveImageToGallery(context, resource, ScannerUtils.ScannerType.RECEIVER);
                    }
                });
    }

    public void setBackGroundImage(HttpCustomer httpCustomer) {
        // The save is delegated to a new AccountSetPresent on each call. Only its success leads to
        // setImageSuccess.
        new AccountSetPresent().saveAngleMEssage(mView, httpCustomer, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String model) {
                ((SetHeadImageView) SetHeadImagePresent.this.mView).setImageSuccess();
            }
        });
    }

    public void setStoreLogo(String storeId, String imgUrl, String key) {
        // Sends store_id, the setting type and the new URL. The head-image screen passes type "1"
        // and the background screen passes type "2". Success triggers setLoGoSuccess.
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/store/change_single_store_set").put("store_id", storeId).put("type", key).put("value", imgUrl);
        stwHttpConfig.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String response) {
                ((SetHeadImageView) SetHeadImagePresent.this.mView).setLoGoSuccess();
            }
        });
        DoHttp(stwHttpConfig);
    }
}
