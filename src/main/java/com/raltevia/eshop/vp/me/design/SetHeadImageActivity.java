/*
 * Shows a customer's head image or a store's logo passed in through the intent extras. The owner
 * can replace it: a picked album photo, or a gallery or camera result, is uploaded into the
 * sub-directory held in dir. The new URL is then saved through the presenter on the current
 * customer or as a store setting. Other viewers see the customer's nickname instead of the change
 * button. init sets dir, headImageUrl and visibility, and those values steer the later upload
 * callbacks. The presenter's success callbacks close the screen.
 */
package com.raltevia.eshop.vp.me.design;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.HttpLifeCycleView;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.ImagePresent;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.ImageUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.business.HttpDesignStore;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.vp.common.Fragment.AlbumFragment;
import com.raltevia.eshop.vp.common.present.UpLoadPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.io.File;

public class SetHeadImageActivity extends StwMvpFragmentActivity<NullModel, SetHeadImageView, SetHeadImagePresent> implements SetHeadImageView {

    @Bind(R.id.activity_set_head_image_head_img)
    SquareImageView headImage;
    @Bind(R.id.user_nickname)
    TextView user_nickname;
    @Bind(R.id.activity_set_head_image_change_img)
    TextView change_img;
    /**
     * URL of the shown head image or store logo. It is what saveImage downloads and what the
     * camera path receives, and it stays empty when no extras arrive.
     */
    private String headImageUrl = "";
    // upload sub-directory: 2 = customer, 3 = store
    private int dir = 2;

    /**
     * Read from the extras. A non-null value with a customer id takes priority over the store.
     */
    private HttpCustomer httpCustomer = null;
    /**
     * Used only when no usable customer came in.
     */
    private HttpDesignStore mDesignStore = null;

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_set_head_iamge;
    }


    @OnClick(R.id.activity_set_head_image_change_img)
    void changeImage(View view) {
        toSelectPic();
    }

    /**
     * Opens the album fragment in single-select mode. The selection returns as an event to
     * onEventPosting.
     */
    private void toSelectPic() {
        AlbumFragment fragment = AlbumFragment.newInstance(true, true);
        fragment.setSelectMode(AlbumFragment.SelectMode.SINGLE);
        addFragment(fragment);
    }


    @OnClick(R.id.activity_set_head_image_save_img)
    void saveImage(View view) {
        // Only a Glide download is started here. The gallery write happens later in the
        // presenter's callback, after the toast is shown.
        getPresenter().saveImage(this, headImageUrl);
        Toast.makeText(this, getResString(R.string.toast_save_image_success), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.activity_set_head_image_cancel)
    void cancelDesignImage(View view) {
        ActivityChangeUtil.finish(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Missing extras, or neither object present, end init early, leaving dir at 2 and
        // headImageUrl empty.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("httpCustomer")) {
            httpCustomer = (HttpCustomer) bundle.getSerializable("httpCustomer");
        }

        if (bundle.containsKey("httpDesignStore")) {
            mDesignStore = (HttpDesignStore) bundle.getSerializable("httpDesignStore");
        }
        if (null == httpCustomer && null == mDesignStore) {
            return;
        }

        // Customer branch. The owner gets the change button, and another viewer gets the nickname
        // with the change button hidden.
        if (null != httpCustomer && Pub.IsStringExists(httpCustomer.getCustomer_id())) {
            dir = 2;
            change_img.setText(getResString(R.string.tip_set_head_img_button_str));
            String customer_id = httpCustomer.getCustomer_id();
            headImageUrl = httpCustomer.getHead_img();
            GlideHelp.ShowUserHeadImage(this, headImageUrl, headImage);
            if (TextUtils.equals(customer_id, Config.getCurrCustomer().getCustomer_id())) {

                user_nickname.setVisibility(View.GONE);
                change_img.setVisibility(View.VISIBLE);
            } else {
                user_nickname.setVisibility(View.VISIBLE);
                change_img.setVisibility(View.GONE);
                user_nickname.setText(httpCustomer.getNickname());
            }

            if (TextUtils.equals(customer_id, Config.getCurrCustomer().getCustomer_id())) {

                user_nickname.setVisibility(View.GONE);
                change_img.setVisibility(View.VISIBLE);
            } else {
                user_nickname.setVisibility(View.VISIBLE);
                change_img.setVisibility(View.GONE);
                user_nickname.setText(httpCustomer.getNickname());
            }
        } else if (null != mDesignStore && Pub.IsStringExists(mDesignStore.getCustomer_id())) {
            // Store branch. The change button is always shown, and headImageUrl takes the logo so
            // that saving and the camera path use it. The image is loaded only when a logo exists.
            dir = 3;
            change_img.setText(getResString(R.string.tip_set_store_logo));
            change_img.setVisibility(View.VISIBLE);
            headImageUrl = mDesignStore.getLogo();
            if (Pub.IsStringExists(mDesignStore.getLogo())) {
                GlideHelp.ShowUserHeadImage(this, mDesignStore.getLogo(), headImage);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Metrics of the default display are passed to ImageUtil. Request codes other than 1 and 2
        // are ignored, and resultCode is not checked here.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (requestCode == 2)// 直接从相册获取
        {
            ImageUtil.afterGetImageBack(data, this, metrics, new ImageUtil.AfterGetPhotoBack_CallBack() {

                @Override
                public void doUpImage(String imgPath, File file) {
                    ImagePresent.newInstance().upLoadImg(SetHeadImageActivity.this, imgPath, file, dir, true);
                }
            });
        } else if (requestCode == 1)// 调用相机拍照
        {
            // The camera branch passes the current headImageUrl. Both branches upload into the
            // current dir.
            ImageUtil.afterTakePhotoBack(metrics, headImageUrl, new ImageUtil.AfterGetPhotoBack_CallBack() {
                @Override
                public void doUpImage(String imgPath, File file) {
                    ImagePresent.newInstance().upLoadImg(SetHeadImageActivity.this, imgPath, file, dir, true);
                }
            });
        }
    }

    @Override
    public void upLoadImageSuccess(String fullUrl) {
        // An empty URL leaves the screen and the stored data unchanged.
        if (Pub.IsStringEmpty(fullUrl)) {
            return;
        }

        GlideHelp.ShowUserHeadImage(this, fullUrl, headImage);

        // With dir 2, head_img is set on the current customer and the whole customer record is
        // sent through setBackGroundImage. With dir 3, the logo goes out as store setting type
        // "1".
        if (dir == 2) {
            headImageUrl = fullUrl;
            Config.getCurrCustomer().setHead_img(fullUrl);
            getPresenter().setBackGroundImage(Config.getCurrCustomer());
        } else if (dir == 3 && null != mDesignStore) {
            getPresenter().setStoreLogo(mDesignStore.getStore_id(), fullUrl, "1");
        }
    }

    @Override
    public SetHeadImagePresent createPresenter() {
        // The presenter is given this activity as its view, so its success callbacks land here.
        return new SetHeadImagePresent(this);
    }

    @Override
    public void setImageSuccess() {
        ActivityChangeUtil.finish(this);
    }

    @Override
    public void setLoGoSuccess() {
        // The event is posted before finishing, so listeners hear of the store change.
        EventWrapper.post(Event.create(R.id.event_design_store_success));
        ActivityChangeUtil.finish(this);
    }

    @Override
    public void onEventPosting(Event event) {
        // Only album confirmations trigger an upload, and the picture's file is sent into the
        // directory chosen by dir.
        if (event._id == R.id.event_album_select_ok) {
            Picture picture = event.getParam(Picture.class);
            UpLoadPresenter.newInstance().upLoadImage((HttpLifeCycleView) getMvpView(), picture.getFile(), "", dir, new UpLoadPresenter.UpImageBack() {
                @Override
                public void onSuccess(HttpImage httpImage) {
                    // A null reply or empty URL is skipped without touching the shown image.
                    if (null != httpImage && !Pub.IsStringEmpty(httpImage.getImg())) {
                        GlideHelp.ShowUserHeadImage(SetHeadImageActivity.this, httpImage.getImg(), headImage);

                        if (dir == 2) {
                            headImageUrl = httpImage.getImg();
                            Config.getCurrCustomer().setHead_img(httpImage.getImg());
                            getPresenter().setBackGroundImage(Config.getCurrCustomer());
                        } else if (dir == 3 && null != mDesignStore) {
                            getPresenter().setStoreLogo(mDesignStore.getStore_id(), httpImage.getImg(), "1");
                        }

                    }
                }

                // Upload failures are ignored, with no change and no message.
                @Override
                public void onFail() {

                }
            }, null, true);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
