package com.raltevia.eshop.vp.common.present;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.HttpLifeCycleView;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpUpyun;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.library.base.http.okhttp.builder.PostFormBuilder;
import com.raltevia.library.base.http.okhttp.request.RequestCall;
import com.raltevia.library.tools.BitmapTool;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Shared presenter for voice, image and video uploads. Results go to the callback each caller
 * passes in.
 */
public class UpLoadPresenter extends StwPresenter {

    private static UpLoadPresenter instance;

    public static UpLoadPresenter newInstance() {
        if (instance == null) {
            instance = new UpLoadPresenter();
        }
        return instance;
    }

    /**
     * Uploads a voice file from a path. If the file does not exist, it returns without calling
     * back at all.
     */
    public void upVoice(final HttpLifeCycleView stwMvpView, String path, final UpBack back) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String url = Pub.UrlAddress + "/v1/file/upload";
        StwHttpConfig config = new StwHttpConfig(url);
        // An empty form map is set, so this method adds no form fields beside the file.
        config.setMap(new HashMap<String, String>());
        config.setFile(new PostFormBuilder.FileInput("file", path, file));
        config.setStwMvpView(stwMvpView);
        config.setBack(new StwHttpCallBack(stwMvpView) {
            @Override
            public void onSuccess(String response) {
                // The voice URL is read from data.voice. If parsing fails, the error is only
                // printed and back is not called.
                try {
                    upVoiceJson json = new Gson().fromJson(response, upVoiceJson.class);
                    String url = json.getData().getVoice();
                    back.onSuccess(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Both failure paths run the base handling first and then call back.onFail, so the
                // caller hears about either kind of failure.
                super.onError(message);
                back.onFail();
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                back.onFail();
            }
        });
        DoHttp(config);
    }


    /**
     * Uploads chat media with type S. As with the path overload, a missing file returns without
     * any callback.
     */
    public void upVoice(final HttpLifeCycleView stwMvpView, File file, final UpBack back) {
        if (!file.exists()) {
            return;
        }
        String url = Pub.UrlAddress + "/v1/file/chatMediaUpload";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "S");
        config.setMap(map);
        config.setFile(new PostFormBuilder.FileInput("file", file.getPath(), file));
        config.setStwMvpView(stwMvpView);
        config.setBack(new StwHttpCallBack(stwMvpView) {
            @Override
            public void onSuccess(String response) {
                StwJsonMap data = new Gson().fromJson(response, StwJsonMap.class);
                String path = data.getData().get("path");
                back.onSuccess(path);

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                back.onFail();
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                back.onFail();
            }
        });
        DoHttp(config);
    }

    /**
     * Uses dir 1 by default.
     */
    public RequestCall upLoadImage(final StwMvpView stwMvpView, File file, String attach, final UpImageBack back, final TextView progress) {
        return upLoadImage(stwMvpView, file, attach, 1, back, progress);
    }

    /**
     * Uses didMiss false by default, which passes false to showLoadingVIew.
     */
    public RequestCall upLoadImage(HttpLifeCycleView stwMvpView, File file, String attach, final int dir, final UpImageBack back, final TextView progress) {
        return upLoadImage(stwMvpView, file, attach, dir, back, progress, false);
    }

    /**
     * The image is compressed and rotated into a new temporary file first. If that step fails, the
     * original file is sent unchanged. When attach is empty, the current customer id is used
     * instead.
     */
    public RequestCall upLoadImage(final HttpLifeCycleView stwMvpView, File file, String attach, final int dir, final UpImageBack back, final TextView progress, boolean didMiss) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            progress.setText("上传中...");
        }
        StwHttpConfig config = new StwHttpConfig("/v1/image/postUpyun");
        config.setMethod(1);
        config.put("token", Config.currToken);
        config.put("dir", dir + "");
        if (Pub.IsStringExists(attach))
            config.put("attach", attach);
        else
            config.put("attach", Config.getCurrCustomer().getCustomer_id());
        try {
            Bitmap bm = BitmapTool.compressAndRotateIfNeed(file.getAbsolutePath(), 0);
            String tmpPath = StringTool.tmpImagePathByTime();
            BitmapTool.saveBitmap(tmpPath, bm);
            file = new File(tmpPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The part is always sent with the filename "image", whatever the source file is called.
        config.setFile(new PostFormBuilder.FileInput("file", "image", file));
        config.setStwMvpView(stwMvpView);
        config.showLoadingVIew(didMiss);
        config.setBack(new StwHttpCallBack<StwRetT<HttpImage>>(mView, new TypeToken<StwRetT<HttpImage>>() {
        }) {
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                // Progress is forwarded only when back implements UpImageBackWithProgress. A plain
                // UpImageBack receives none.
                if (back != null && back instanceof UpImageBackWithProgress) {
                    ((UpImageBackWithProgress) back).onProgress(progress);
                }
            }

            @Override
            public void onSuccess(StwRetT<HttpImage> t) {
                // back is required here: the success and failure paths call it without a null
                // check.
                back.onSuccess(t.getData());
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            // On failure the progress label stays visible and shows the failure text. Only success
            // hides it.
            @Override
            public void onError(String message) {
                super.onError(message);
                back.onFail();
                if (progress != null) {
                    progress.setText("上传失败");
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                back.onFail();
                if (progress != null) {
                    progress.setText("上传失败");
                }
            }
        });
        return DoHttp(config);
    }
    /**
     * Two steps. First a signed policy for the file is fetched and stored on upyunSave, then the
     * file is uploaded to Upyun with that policy. If the first step fails, callback.onFail is
     * called and the upload never starts.
     */
    public void uploadVideo(final UpyunSave upyunSave, final UpVideoBack callback) {
        getUpyunPolicy(upyunSave, new StwHttpCallBack<StwRetT<HttpUpyunPolicy>>() {
            @Override
            public void onSuccess(StwRetT<HttpUpyunPolicy> t) {
                super.onSuccess(t);
                upyunSave.setUpyunPolicy(t.getData());
                upLoadVideo(UpLoadPresenter.this.mView,upyunSave, callback, false);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callback.onFail();
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                callback.onFail();
            }

        });
    }

    /**
     * If upyunSave is null, no request is made and back is never called. The file must be set,
     * because its name is sent as fileName.
     */
    public void getUpyunPolicy(UpyunSave upyunSave, StwHttpCallBack<StwRetT<HttpUpyunPolicy>> back) {
        StwHttpConfig config=new StwHttpConfig("/v3/media/makekey");
        if(upyunSave==null)return;
        config.put("fileName", upyunSave.getFile().getName());
        config.setBack(back);
        DoHttp(config);
    }
    /**
     * Uploads directly to Upyun using the policy and signature from makekey. It returns silently
     * if upyunSave or its policy is missing.
     */
    public void upLoadVideo(StwMvpView stwMvpView, final UpyunSave upyunSave, final UpVideoBack back, boolean didMiss) {
        if (upyunSave == null ) {
            return;
        }
        if (upyunSave.getUpyunPolicy()==null) {
            return;
        }
        // The policy's bucket becomes the last path segment of the upload address.
        String url = "https://v0.api.upyun.com/"+upyunSave.getUpyunPolicy().getBucket();
        StwHttpConfig config = new StwHttpConfig(url);
        config.setFile(new PostFormBuilder.FileInput("file","video",upyunSave.getFile()));
        config.put("policy",upyunSave.getUpyunPolicy().getPolicy());
        config.put("signature",upyunSave.getUpyunPolicy().getSignature());
        config.put("apps",upyunSave.getUpyunPolicy().getApps());
        config.setStwMvpView(stwMvpView);
        config.showLoadingVIew(didMiss);
        config.setBack(new StwHttpCallBack<HttpUpyun>(mView){
            @Override
            public void onSuccess(HttpUpyun data) {
                if (upyunSave.getUpyunPolicy()!=null){
                    HttpUpyunPolicy upyunPolicy=upyunSave.getUpyunPolicy();
                    // The thumbnail and the returned path are both placed under the policy url,
                    // joined with a slash. For example, url "U" and path "v/1.mp4" give
                    // "U/v/1.mp4".
                    data.setThumbUrl(upyunPolicy.getUrl()+"/"+upyunPolicy.getThumb());
                    data.setUrl(upyunSave.getUpyunPolicy().getUrl()+"/"+data.getUrl());
                }
                LogStw.e("video_upload","url="+data.getUrl());
                LogStw.e("video_upload","thumb_url="+data.getThumbUrl());
                back.onSuccess(data);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                back.onFail();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
                back.onFail();
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                back.onProgress(progress);
            }

            // The result is decided by the code field in the body. "200" goes to onSuccess, and
            // anything else goes to onFailed with the server's message. If the body cannot be
            // parsed, neither runs and back hears nothing.
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                HttpUpyun data = parseData(response);
                if(data!=null){
                    if ("200".equals(data.getCode())) {
                        onSuccess(data);
                    } else {
                        onFailed(data.getMessage());
                    }
                }
            }
        });
        // This request goes to a third-party host. These calls switch off the app's
        // customer/token, version-code and platform fields.
        config.noCustomerAndToken();
        config.noVersionCode();
        config.noPlatform();
        DoHttp(config);
    }

    /**
     * Gson shape of the voice upload reply: the StwRet fields plus data.voice.
     */
    class upVoiceJson extends StwRet {
        upVoiceData data;

        public upVoiceData getData() {
            return data;
        }

        public void setData(upVoiceData data) {
            this.data = data;
        }
    }

    class upVoiceData {
        private String voice;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    public interface UpImageBack {
        void onSuccess(HttpImage url);

        void onFail();
    }

    public interface UpImageBackWithProgress extends UpImageBack {
        void onProgress(float progress);
    }

    public interface UpBack {
        void onSuccess(String url);

        void onFail();
    }

    public interface UpVideoBack {

        void onSuccess(HttpUpyun data);
        void onProgress(float progress);
        void onFail();
    }
    /**
     * Carries the video file between the two upload steps, along with the policy once makekey
     * returns it.
     */
    public static class UpyunSave{
        private File file;
        HttpUpyunPolicy upyunPolicy;
        UpyunSignParams signParams;
        public UpyunSignParams getSignParams() {
            return signParams;
        }

        public void setSignParams(UpyunSignParams signParams) {
            this.signParams = signParams;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public HttpUpyunPolicy getUpyunPolicy() {
            return upyunPolicy;
        }

        public void setUpyunPolicy(HttpUpyunPolicy upyunPolicy) {
            this.upyunPolicy = upyunPolicy;
        }
    }
    /**
     * SerializedName maps these fields to the hyphenated keys save-key and content-md5.
     */
    public static class UpyunSignParams{
        private String bucket;
        @SerializedName("save-key")
        private String save_key;
        private String expiration;
        private String date;
        @SerializedName("content-md5")
        private String content_md5;

        /**
         * Returns the file name, or an empty string when the file is null or does not exist.
         */
        static public  String genrateSave_key(File file){
            if(file!=null&& file.exists()){
                return file.getName();
            }
            return "";
        }
        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getSave_key() {
            return save_key;
        }

        public void setSave_key(String save_key) {
            this.save_key = save_key;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent_md5() {
            return content_md5;
        }

        public void setContent_md5(String content_md5) {
            this.content_md5 = content_md5;
        }
    }
    /**
     * The makekey reply. bucket, policy, signature and apps are sent to Upyun, and url and thumb
     * are used to build the final addresses.
     */
    public class HttpUpyunPolicy {

        private String bucket;
        private String policy;
        private String signature;
        private String thumb;
        private String url;

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getApps() {
            return apps;
        }

        public void setApps(String apps) {
            this.apps = apps;
        }

        private String apps;
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
