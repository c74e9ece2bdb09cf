/*
 * Presenter for the account settings screen. It posts the customer's profile fields to the save
 * endpoint. It also renders an on-screen view into a white-backed bitmap for WeChat sharing or
 * saving to the gallery. saveAngleMessage reports success to the view, while saveAngleMEssage
 * passes the caller's callback through instead. attachView creates the UmengWrapper used by the
 * two-argument weChatShare, so it must run before that call.
 */
package com.raltevia.eshop.vp.me.design;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.ScannerUtils;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.raltevia.youmensharelibrary.share.ShareBody;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AccountSetPresent extends StwRereshPresenter<AccountSetView> {
  /**
   * Fixed template id, sent as template_id with every profile save.
   */
  private static final String TEMPLEID = "0";
  private UmengWrapper umengWrapper;

  public AccountSetPresent() {
  }
  public AccountSetPresent(AccountSetView view) {
    super(view);
  }

  public void saveAngleMessage(StwMvpView view,HttpCustomer mHttp) {
    String url = Pub.UrlAddress + "/v1/customer/save_affiliate_customer";
    StwHttpConfig config = new StwHttpConfig(url);
    config.put("template_id", TEMPLEID);
    config.put("head_img", mHttp.getHead_img());
    config.put("back_img", mHttp.getBack_img());
    config.put("nickname", mHttp.getNickname());
    config.put("sex", mHttp.getSex());
    config.put("affiliate_about", mHttp.getAffiliate_about());
    // Only onSuccess is overridden, so errors fall to EasyStwHttpCallBack's default handling.
    DoEasyHttp(config, new EasyStwHttpCallBack() {
      @Override
      public void onSuccess(String data) {
        mView.saveAngleMsgSuccess();
      }
    });
  }

  public void saveAngleMEssage(StwMvpView view,HttpCustomer mHttp,EasyStwHttpCallBack back) {
    String url = Pub.UrlAddress + "/v1/customer/save_affiliate_customer";
    StwHttpConfig config = new StwHttpConfig(url);
    config.put("template_id", TEMPLEID);
    config.put("head_img", mHttp.getHead_img());
    config.put("back_img", mHttp.getBack_img());
    config.put("nickname", mHttp.getNickname());
    config.put("sex", mHttp.getSex());
    config.put("affiliate_about", mHttp.getAffiliate_about());
    // Unlike saveAngleMessage, this passes the view to DoEasyHttp and leaves all result handling
    // to back.
    DoEasyHttp(view,config, back);
  }

  @Override
  public void attachView(AccountSetView accountSetView) {
    super.attachView(accountSetView);
    umengWrapper = UmengWrapper.newInstance(getHoldingActivity());
  }
  public void weChatShare(Context context,UmengWrapper umengWrapper,View view){
    final Bitmap bitmap = loadBitmapFromView(view);
    // Uses the wrapper passed in rather than the field, and shares from the presenter's holding
    // activity rather than from context.
    umengWrapper.share(getHoldingActivity(), new ShareBody.Builder()
            .sharePlatform(SHARE_MEDIA.WEIXIN)
            .image(new UMImage(context, bitmap))
            .build());
  }

  public void weChatShare(Context context,View view) {
    // A null or non-Activity context shares nothing.
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      final Bitmap bitmap = loadBitmapFromView(view);
      umengWrapper.share(((Activity) context), new ShareBody.Builder()
              .sharePlatform(SHARE_MEDIA.WEIXIN)
              .image(new UMImage(context, bitmap))
              .build());
    }
  }

  public void saveImage(Context context, final View view) {
    Bitmap mBitmap = loadBitmapFromView(view);
    ScannerUtils.saveImageToGallery(context, mBitmap, ScannerUtils.ScannerType.RECEIVER);
  }

  /**
   * 生成Bitmap
   */
  public  Bitmap loadBitmapFromView(View view) {
    // The view must already be laid out with a non-zero size, because Bitmap.createBitmap rejects
    // a zero width or height.
    int w = view.getWidth();
    int h = view.getHeight();

    // ARGB_8888 takes 4 bytes per pixel, so a 600x800 view gives a 1,920,000-byte bitmap.
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    c.drawColor(Color.WHITE);
    /** 如果不设置canvas画布为白色，则生成透明 */

    view.layout(0, 0, w, h);
    // The layout call above places the view at the origin with its current size, so it draws into
    // the bitmap starting at the top-left corner.
    view.draw(c);

    return bmp;
  }
}
