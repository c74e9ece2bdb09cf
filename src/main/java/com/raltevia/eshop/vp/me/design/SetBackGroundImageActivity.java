/*
 * Shows the background image of a customer or a store passed in through the intent extras. The
 * owner can replace it: a picked album photo, or a gallery or camera result, is uploaded into the
 * sub-directory held in dir. The resulting URL is then saved through the presenter, either on the
 * current customer or as a store setting. Other viewers can save the image to the gallery or adopt
 * it as their own background. init must run first because it sets dir, backgroundImage and the
 * button visibility. The presenter's success callbacks are what close the screen.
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

public class SetBackGroundImageActivity extends StwMvpFragmentActivity<NullModel, SetHeadImageView, SetHeadImagePresent> implements SetHeadImageView {

    @Bind(R.id.activity_set_head_image_head_img)
    SquareImageView background_img;
    @Bind(R.id.activity_set_head_image_save_img)
    TextView save_img;
    @Bind(R.id.activity_set_head_image_change_img)
    TextView change_img;
    @Bind(R.id.design_as_mine_image)
    TextView as_mine_image;
    /**
     * URL of the shown customer image. It stays empty for a store, or when no extras arrive, and
     * it is what saveImage downloads and what the camera path receives.
     */
    private String backgroundImage = "";
    // upload sub-directory: 2 = customer, 3 = store
    private int dir = 2;

    /**
     * Read from the extras. When it is non-null and has a customer id, its branch in init wins
     * over the store.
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
     * The album is added as a fragment in single-select mode. The chosen picture comes back
     * through onEventPosting as event_album_select_ok, not as a return value.
     */
    private void toSelectPic() {
        AlbumFragment fragment = AlbumFragment.newInstance(true, true);
        fragment.setSelectMode(AlbumFragment.SelectMode.SINGLE);
        addFragment(fragment);
    }

    /**
     * Lets a viewer adopt the shown customer's background. It copies that back_img into the
     * current customer, sends the record through the presenter, and finishes at once without
     * waiting for setImageSuccess. It does nothing when the screen was opened for a store.
     */
    @OnClick(R.id.design_as_mine_image)
    public void saveAsMineImage(View v) {
        if (null != httpCustomer) {
            Config.getCurrCustomer().setBack_img(httpCustomer.getBack_img());
            getPresenter().setBackGroundImage(Config.getCurrCustomer());
            ActivityChangeUtil.finish(this);
        }
    }

    @OnClick(R.id.activity_set_head_image_save_img)
    void saveImage(View view) {
        // The presenter only starts a Glide load here and writes to the gallery later in its
        // callback, so the toast appears before the image is actually saved.
        getPresenter().saveImage(this, backgroundImage);
        Toast.makeText(this, getResString(R.string.toast_save_image_success), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.activity_set_head_image_cancel)
    void cancelDesignImage(View view) {
        ActivityChangeUtil.finish(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With no extras, or with neither object present, init returns early. dir then stays at 2
        // and the buttons keep whatever the layout defines.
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

        // Customer branch. The owner sees only the change button, and anyone else sees save and
        // use-as-mine instead. For example, a passed id equal to the current customer's id hides
        // save_img and as_mine_image.
        if (null != httpCustomer && Pub.IsStringExists(httpCustomer.getCustomer_id())) {
            dir = 2;
            change_img.setText(getResString(R.string.tip_set_background_image_button_str));
            String customer_id = httpCustomer.getCustomer_id();
            backgroundImage = httpCustomer.getBack_img();
            GlideHelp.ShowImageWithFailImage(this, backgroundImage, background_img, R.drawable.stw_angel_back_woman_xml);
            // TextUtils.equals treats two nulls as equal and a single null as unequal, so this
            // comparison never throws on a missing id.
            if (TextUtils.equals(customer_id, Config.getCurrCustomer().getCustomer_id())) {
                save_img.setVisibility(View.GONE);
                change_img.setVisibility(View.VISIBLE);
                as_mine_image.setVisibility(View.GONE);
            } else {
                as_mine_image.setVisibility(View.VISIBLE);
                save_img.setVisibility(View.VISIBLE);
                change_img.setVisibility(View.GONE);
            }
        } else if (null != mDesignStore && Pub.IsStringExists(mDesignStore.getCustomer_id())) {
            // Store branch. Only the change button is offered, and backgroundImage stays empty.
            // bg_img is loaded only when present, otherwise the view keeps its layout content.
            dir = 3;
            save_img.setVisibility(View.GONE);
            change_img.setVisibility(View.VISIBLE);
            as_mine_image.setVisibility(View.GONE);
            change_img.setText(getResString(R.string.tip_set_store_brand));

            if (Pub.IsStringExists(mDesignStore.getBg_img())) {
                GlideHelp.ShowUserHeadImage(this, mDesignStore.getBg_img(), background_img);
            }
        }
    }


    @Override
    public void onEventPosting(Event event) {
        // Only album confirmations are handled. The picture's file is uploaded into the directory
        // selected by dir.
        if (event._id == R.id.event_album_select_ok) {
            Picture picture = event.getParam(Picture.class);
            UpLoadPresenter.newInstance().upLoadImage((HttpLifeCycleView) getMvpView(), picture.getFile(), "", dir, new UpLoadPresenter.UpImageBack() {
                @Override
                public void onSuccess(HttpImage httpImage) {
                    // A null reply or an empty URL is ignored, leaving the old image and fields
                    // unchanged.
                    if (null != httpImage && !Pub.IsStringEmpty(httpImage.getImg())) {
                        GlideHelp.ShowImageWithFailImage(SetBackGroundImageActivity.this, httpImage.getImg(), background_img, R.drawable.stw_angel_back_woman_xml);
                        // With dir 2, the URL goes into backgroundImage and the current customer,
                        // then the whole record is saved and setImageSuccess closes the screen.
                        // With dir 3, setStoreLogo sends type "2" and setLoGoSuccess closes it.
                        if (dir == 2) {
                            backgroundImage = httpImage.getImg();
                            Config.getCurrCustomer().setBack_img(httpImage.getImg());
                            getPresenter().setBackGroundImage(Config.getCurrCustomer());
                        } else if (dir == 3 && null != mDesignStore) {
                            getPresenter().setStoreLogo(mDesignStore.getStore_id(), httpImage.getImg(), "2");
                        }

                    }
                }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Display metrics of the default display are handed to ImageUtil. Request codes other than
        // 1 and 2 are ignored, and resultCode is not checked here.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (requestCode == 2)// 直接从相册获取
        {
            ImageUtil.afterGetImageBack(data, this, metrics, new ImageUtil.AfterGetPhotoBack_CallBack() {

                @Override
                public void doUpImage(String imgPath, File file) {
                    ImagePresent.newInstance().upLoadImg(SetBackGroundImageActivity.this, imgPath, file, dir, true);
                }
            });
        } else if (requestCode == 1)// 调用相机拍照
        {
            // The camera branch passes the current backgroundImage along with the metrics. Both
            // branches upload using the current dir.
            ImageUtil.afterTakePhotoBack(metrics, backgroundImage, new ImageUtil.AfterGetPhotoBack_CallBack() {
                @Override
                public void doUpImage(String imgPath, File file) {
                    ImagePresent.newInstance().upLoadImg(SetBackGroundImageActivity.this, imgPath, file, dir, true);
                }
            });
        }
    }

    @Override
    public void upLoadImageSuccess(String fullUrl) {

        // An empty URL returns before anything is shown or saved.
        if (Pub.IsStringEmpty(fullUrl)) {
            return;
        }

        // Follows the same steps as the album path's onSuccess, so either route updates the screen
        // and the server the same way.
        GlideHelp.ShowImageWithFailImage(this, fullUrl, background_img, R.drawable.stw_angel_back_woman_xml);
        if (dir == 2) {
            backgroundImage = fullUrl;
            Config.getCurrCustomer().setBack_img(fullUrl);
            getPresenter().setBackGroundImage(Config.getCurrCustomer());
        } else if (dir == 3 && null != mDesignStore) {
            getPresenter().setStoreLogo(mDesignStore.getStore_id(), fullUrl, "2");
        }
    }

    @Override
    public SetHeadImagePresent createPresenter() {
        // The presenter keeps this activity as its view, which is how setImageSuccess and
        // setLoGoSuccess reach it.
        return new SetHeadImagePresent(this);
    }

    @Override
    public void setImageSuccess() {
        ActivityChangeUtil.finish(this);
    }

    @Override
    public void setLoGoSuccess() {
        // The event is posted before finishing, so its listeners learn of the store change.
        EventWrapper.post(Event.create(R.id.event_design_store_success));
        ActivityChangeUtil.finish(this);
    }
}
