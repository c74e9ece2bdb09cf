/*
 * Presenter for QrcodeFragment. newInstence packs a customer, a dir and a store into the
 * fragment's arguments, and handleArguments reads them back. attachView starts the QR request when
 * a customer or a store is present. getQrCode builds the encoded link and avatar from the store
 * (dir "3") or the customer (dir "2") and calls the QR endpoint. On success it passes the image
 * URL and the original objects to getQrCodeSuccess. weChatShare captures a view as a bitmap and
 * shares it as an image through UmengWrapper.
 */
package com.raltevia.eshop.vp.me.qrcode;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.ScannerUtils;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpMeMain;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.EasyStwHttpChildCallBack;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.raltevia.youmensharelibrary.share.ShareBody;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QrcodePresent extends StwPresenter<QrcodeView> {


    /**
     * Holds the customer, and together with storeInfo and dir stores the arguments read in
     * handleArguments for attachView's request.
     */
    private HttpCustomer mHttpCustomer;
    /**
     * Created in attachView; weChatShare depends on it, so sharing works only after the view is
     * attached.
     */
    private UmengWrapper umengWrapper;

    private HttpStoreInfo storeInfo;
    private String dir;
    private static final String MESSAGE_DIR = "2";
    private static final String STORE_DIR = "3";

    /**
     * These keys are the ones handleArguments checks. Either object may be null, and null is
     * stored as the value.
     */
    public static Fragment newInstence(HttpCustomer mHttpCustomer,String dir,HttpStoreInfo storeInfo) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("httpCustomer", mHttpCustomer);
        mBundle.putString("dir",dir);
        mBundle.putSerializable("storeInfo",storeInfo);
        Fragment mFragment = new QrcodeFragment();
        mFragment.setArguments(mBundle);

        return mFragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // Each key is read only if present, so a missing argument leaves its field null.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("httpCustomer")) {
            mHttpCustomer = (HttpCustomer) bundle.getSerializable("httpCustomer");
        }
        if(bundle.containsKey("dir")){
            dir = bundle.getString("dir");
        }
        if(bundle.containsKey("storeInfo")){
            storeInfo = (HttpStoreInfo) bundle.getSerializable("storeInfo");
        }
    }

    @Override
    public void attachView(QrcodeView view) {
        super.attachView(view);
        umengWrapper = UmengWrapper.newInstance(getHoldingActivity());
        // With neither object set, no request is made and the fragment never shows a dialog.
        if (mHttpCustomer != null || storeInfo!=null) {
            getQrCode(mHttpCustomer,dir,storeInfo);
        }
    }

    /**
     * 获取用户推荐的二维码地址
     */
    public void getQrCode(final HttpCustomer mHttpCustomer,final String dir,final HttpStoreInfo storeInfo) {
        String head_img = "";
        String data = "";
        String store_id = "";
        String customer_id = "";
        // The store branch is checked first and needs both storeInfo and dir "3". The customer
        // branch needs dir "2" and a customer. Otherwise data, head_img and both ids stay empty
        // and the request still goes out. Example: dir "3" with store id s1 and customer id c9
        // yields the store link with s1 in the path and angel_id=c9.
        if(storeInfo!=null && TextUtils.equals(dir,STORE_DIR)){
            // An empty logo leaves head_img empty, so the image parameter is sent blank.
            if (!Pub.IsStringEmpty(storeInfo.getLogo())) {
                head_img = GlideHelp.InitUrl(storeInfo.getLogo(), GlideHelp.Image_lV3);
            }
            store_id = storeInfo.getStore_id();
            customer_id = storeInfo.getCustomer_id();
            data = String.format("http://m.partner-shop.example/store/%s?angel_id=%s",store_id,customer_id);
        }else if(TextUtils.equals(dir,MESSAGE_DIR) && mHttpCustomer!=null){
            if (!Pub.IsStringEmpty(mHttpCustomer.getHead_img())) {
                head_img = GlideHelp.InitUrl(mHttpCustomer.getHead_img(), GlideHelp.Image_lV0);
            }
            data = String.format("http://m.partner-shop.example/weidian/store?agent_id=%s",mHttpCustomer.getCustomer_id());
            store_id = mHttpCustomer.getCurrent_store_id();
            customer_id = mHttpCustomer.getCustomer_id();
        }


        // All values go as strings; dir is forwarded unchanged, and customer_id and store_id come
        // from whichever branch matched above.
        StwHttpConfig mHttpConfig = new StwHttpConfig("/v1/qrcode/get");
        mHttpConfig.put("data",data);
        mHttpConfig.put("size","400");
        mHttpConfig.put("margin","0");
        mHttpConfig.put("image", head_img);
        mHttpConfig.put("image_percent", "3");
        mHttpConfig.put("suffix", "png");
        mHttpConfig.put("suffix", "png");
        mHttpConfig.put("dir", dir);
        mHttpConfig.put("type", "0");
        mHttpConfig.put("customer_id", customer_id);
        mHttpConfig.put("store_id", store_id);
        mHttpConfig.put("device", "1");
        DoEasyHttp(mHttpConfig, new EasyStwHttpChildCallBack() {
            @Override
            public void onSuccess(String stwRet) {
                try {
                    // The raw JSON is decoded into jsonBean, whose data object carries the URL. A
                    // parse failure or a missing data object throws, the exception is caught
                    // below, and no dialog opens.
                    jsonBean qrJson = new Gson().fromJson(stwRet, jsonBean.class);
                    String url = qrJson.getData().getUrl();
                    // The final parameters captured by this request are passed back, not the
                    // fields, so the view sees exactly the values this request used.
                    mView.getQrCodeSuccess(url, mHttpCustomer,dir, storeInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String stwRet) {
                try {
                    // simulate a back key press to leave the screen
                    new Thread(){
                        public void run() {
                            try {
                                Instrumentation inst = new Instrumentation();
                                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }.start();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String stwRet) {
            }
        });
    }

    public void weChatShare(Context context, View view) {
        if (context instanceof Activity) {
            // The view is drawn into a bitmap at call time, so it must already be laid out on
            // screen.
            Bitmap bitmap = ScannerUtils.loadBitmapFromView(view);
            umengWrapper.share((Activity) context, new ShareBody.Builder()
                    .sharePlatform(SHARE_MEDIA.WEIXIN)
                    .image(new UMImage(context, bitmap))
                    .build());
        }
    }

    /**
     * Gson fills data from the response's data object; the remaining fields are inherited from
     * StwRet.
     */
    class jsonBean extends StwRet {
        HttpMeMain data;

        public HttpMeMain getData() {
            return data;
        }

        public void setData(HttpMeMain data) {
            this.data = data;
        }
    }
}
