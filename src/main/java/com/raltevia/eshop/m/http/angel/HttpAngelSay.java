/*
 * Holds one content item with author fields (customer id, nickname, head image), content fields
 * (title, description, a list of images, a Video object and separate video, voice and url
 * strings), counters and share comments. Every counter is a String, so the one method with logic,
 * addShare_support, parses share_support, increments it and writes it back as text. The
 * @SerializedName annotations bind camelCase fields to snake_case JSON keys; unannotated fields
 * bind by their own names under Gson's default field naming.
 */
package com.raltevia.eshop.m.http.angel;

import com.google.gson.annotations.SerializedName;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpShareComment;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.library.base.app.Pub;
import java.io.Serializable;
import java.util.List;

public class HttpAngelSay implements Serializable {
    /**
     * Gson reads the ar_id key into arId; the Java field can be renamed freely, but the annotation
     * string must keep matching the server key.
     */
    @SerializedName("ar_id")
    private String arId;
    /**
     * comment_count arrives as text and is separate from the size of shareComments; nothing here
     * keeps the two in step.
     */
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("customer_id")
    private String customerId;
    private String date;
    private String description;
    @SerializedName("head_img")
    private String headImg;
    private String id;
    /**
     * A list of HttpImage objects that stays null when the JSON omits the key, so check it before
     * iterating.
     */
    private List<HttpImage> image;
    /**
     * Unannotated, so it binds to a key spelled is_zan; it stays a raw String and this class never
     * parses it.
     */
    private String is_zan;
    @SerializedName("master_store_id")
    private String masterStoreId;
    /**
     * movie holds a parsed Video object and is independent of the video string field; either may
     * be set without the other.
     */
    private Video movie;
    private String nickname;
    @SerializedName("page_views")
    private String pageViews;
    @SerializedName("product_id")
    private String productId;
    private String recording_time;
    /**
     * share_comments maps to a list of HttpShareComment; like image, it stays null when the key is
     * missing.
     */
    @SerializedName("share_comments")
    private List<HttpShareComment> shareComments;
    private String share_id;
    /**
     * share_support is the only counter this class changes itself, through addShare_support below.
     */
    private String share_support;
    private String support;
    private String time;
    private String title;
    private String type;
    private String url;
    private String video;
    private String voice;

    public String getArId() {
        return arId;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<HttpImage> getImage() {
        return image;
    }

    public void setImage(List<HttpImage> image) {
        this.image = image;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getMasterStoreId() {
        return masterStoreId;
    }

    public void setMasterStoreId(String masterStoreId) {
        this.masterStoreId = masterStoreId;
    }

    public Video getMovie() {
        return movie;
    }

    public void setMovie(Video movie) {
        this.movie = movie;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRecording_time() {
        return recording_time;
    }

    public void setRecording_time(String recording_time) {
        this.recording_time = recording_time;
    }

    public List<HttpShareComment> getShareComments() {
        return shareComments;
    }

    public void setShareComments(List<HttpShareComment> shareComments) {
        this.shareComments = shareComments;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_support() {
        return share_support;
    }

    public void setShare_support(String share_support) {
        this.share_support = share_support;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    // 分享数加一
    public void addShare_support() {
        // Converts the stored text with Pub.GetInt, adds one and stores the sum back as a decimal
        // string: if GetInt yields 4 for "4", the field becomes "5". Only this object's field
        // changes; nothing here sends the new count anywhere, and other copies of the record keep
        // the old value.
        share_support = String.valueOf(Pub.GetInt(share_support) + 1);
    }
}
