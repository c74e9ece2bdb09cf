/*
 * Immutable description of one share: target platform, result callback, text, title, link and
 * image. It is assembled through the nested Builder and read by UmengWrapper.share. Strings
 * default to empty and the other fields to null, and the share call treats both as parts to leave
 * out.
 */
package com.raltevia.youmensharelibrary.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareBody {

    /**
     * 分享平台
     */
    private SHARE_MEDIA shareMedia;
    private UMShareListener shareListener;
    private String text = "";
    private String title = "";
    private String targetUrl = "";
    private UMImage image;

    private ShareBody() {
    }

    /**
     * Package-private and copies every builder field as is, so outside code builds instances
     * through Builder, and a setter given null replaces the empty-string default with null.
     */
    ShareBody(Builder builder) {
        shareMedia = builder.shareMedia;
        shareListener = builder.shareListener;
        text = builder.text;
        title = builder.title;
        targetUrl = builder.targetUrl;
        image = builder.image;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public UMShareListener getShareListener() {
        return shareListener;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getImage() {
        return image;
    }

    /**
     * Setters return the builder for chaining, and no field is required, so a missing platform
     * reaches ShareAction as null. Each build call makes a separate ShareBody from the values
     * current at that moment.
     */
    public static class Builder {
        private SHARE_MEDIA shareMedia;
        private UMShareListener shareListener;
        private String text = "";
        private String title = "";
        private String targetUrl = "";
        private UMImage image;

        public Builder() {
        }

        public Builder sharePlatform(SHARE_MEDIA shareMedia) {
            this.shareMedia = shareMedia;
            return this;
        }

        public Builder shareListener(UMShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder image(UMImage image) {
            this.image = image;
            return this;
        }

        public ShareBody build() {
            return new ShareBody(this);
        }


    }

}
