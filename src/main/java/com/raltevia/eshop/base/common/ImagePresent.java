/*
 * Uploads an image file as a multipart form post to the /v1/image/postUpyun endpoint and reports
 * the returned image name to a view. One shared instance comes from newInstance. Each upload
 * builds a fresh StwHttpConfig holding the directory, an attach value and the file, attaches a
 * callback, and sends it with DoHttp. The callback parses the reply into ImgUpload and hands its
 * img field to the view's upLoadImageSuccess, or passes the error text to setNotice.
 */
package com.raltevia.eshop.base.common;

import com.google.gson.Gson;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.builder.PostFormBuilder;

import java.io.File;

public class ImagePresent extends StwRereshPresenter {
    private static ImagePresent instance;

    /**
     * Creates the shared instance on the first call and returns that same one on every later call.
     */
    public static ImagePresent newInstance() {

        if (instance == null) {
            instance = new ImagePresent();
        }
        return instance;
    }
    public void upLoadImg(final StwMvpView mStwMvpView,String attach, final String fileName, File file, int dir, boolean isLoadingView) {
        StwHttpConfig m = new StwHttpConfig("/v1/image/postUpyun");
        m.showLoadingVIew(isLoadingView);
        m.put("dir", dir + "");
        // When attach fails Pub.IsStringExists, the current customer's id from Config is sent
        // instead.
        if (Pub.IsStringExists(attach)) {
            m.put("attach", attach);
        } else {
            m.put("attach", Config.getCurrCustomer().getCustomer_id());
        }

        m.setFile(new PostFormBuilder.FileInput("file", fileName, file));
        m.setStwMvpView(mStwMvpView);
        m.setBack(new StwHttpCallBack(mStwMvpView) {
            @Override
            public void onSuccess(String json) {

                // The reply JSON must carry a data object, and its img field is the name handed to
                // the view.
                String name = new Gson().fromJson(json, ImgUpload.class).getData().img;

                mStwMvpView.upLoadImageSuccess(name);

            }

            @Override
            public void onError(String json) {
                // The base error handling runs first, then the raw error text goes to the view as
                // a notice.
                super.onError(json);
                mStwMvpView.setNotice(json);
            }
        });
        DoHttp(m);
    }
    /**
     * Convenience overloads pass a null attach, so the customer id is used; this one also shows no
     * loading view.
     */
    public void upLoadImg(StwMvpView view, final String fileName, File file, int dir) {
        upLoadImg( view, null, fileName,  file,  dir, false);
    }
    public void upLoadImg(StwMvpView view, final String fileName, File file, int dir, boolean isLoadingView) {
        upLoadImg( view, null, fileName,  file,  dir,  isLoadingView);
    }

    /**
     * Gson target for the upload reply: the StwRet fields plus the data object.
     */
    class ImgUpload extends StwRet {
        ImageData data;

        public ImageData getData() {
            return data;
        }

        public void setData(ImageData data) {
            this.data = data;
        }
    }

    /**
     * Image details from the reply; only img is read in this class.
     */
    class ImageData {
        private String hight;

        private String img;

        private String path;

        private String width;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHight() {
            return hight;
        }

        public void setHight(String hight) {
            this.hight = hight;
        }
    }
}
