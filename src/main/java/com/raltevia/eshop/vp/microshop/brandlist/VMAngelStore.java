/*
 * Lets one HttpAngelStore-typed object also carry an "angel say" post, so a single list model can
 * hold both kinds of entry. setAngelSay copies a HttpAngelSay into this object's own fields and
 * into inherited ones such as createdAt, productId and pageViews, then sets isSay; getAngelSay
 * goes the other way and builds a new HttpAngelSay from the current values. Counters and flags
 * stay as the strings Gson read from JSON.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import com.google.gson.annotations.SerializedName;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpShareComment;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.angel.HttpAngelStore;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class VMAngelStore extends HttpAngelStore {

    private String id;
    private String title;
    private List<HttpImage> angel_image;
    private String video;
    private String voice;
    /**
     * A count kept as a decimal string; addShare_support raises it by one.
     */
    private String share_support;
    private String url;
    /**
     * Gson reads and writes this field under the JSON key comment_count. headImg and shareComments
     * are mapped the same way below, while the other fields use their own names as JSON keys.
     */
    @SerializedName("comment_count")
    private String commentCount;
    private String nickname;
    @SerializedName("head_img")
    private String headImg;
    private String date;
    private String time;
    private String is_zan;
    private String recording_time;
    @SerializedName("share_comments")
    private List<HttpShareComment> shareComments;
    /**
     * Throws NullPointerException on a null say, because of the first call. List fields are stored
     * by reference as the getters return them. isSay is set last, so a caller can use it to tell a
     * copied post from plain store data.
     */
    public void setAngelSay(HttpAngelSay say){
        setId(say.getId());
        setTitle(say.getTitle());
        setAngel_image(say.getImage());
        setVideo(say.getVideo());
        setVoice(say.getVoice());
        setCreatedAt(say.getCreatedAt());
        setShare_support(say.getShare_support());
        setAr_id(say.getArId());
        setProductId(say.getProductId());
        setType(say.getType());
        setUrl(say.getUrl());
        setCustomerId(say.getCustomerId());
        setCommentCount(say.getCommentCount());
        setMasterStoreId(say.getMasterStoreId());
        setNickname(say.getNickname());
        setHeadImg(say.getHeadImg());
        setDate(say.getDate());
        setTime(say.getTime());
        setIs_zan(say.getIs_zan());
        setRecording_time(say.getRecording_time());
        setDescription(say.getDescription());
        setShareComments(say.getShareComments());
        setPageViews(say.getPageViews());
        setSay(true);
    }

    /**
     * Mirrors setAngelSay field for field, except that isSay has no counterpart in HttpAngelSay.
     * Every call returns a new object, so changes made to it do not flow back here unless
     * setAngelSay is called again.
     */
    public HttpAngelSay getAngelSay() {
        HttpAngelSay say = new HttpAngelSay();
        say.setId(getId());
        say.setTitle(getTitle());
        say.setImage(getAngel_image());
        say.setVideo(getVideo());
        say.setVoice(getVoice());
        say.setCreatedAt(getCreatedAt());
        say.setShare_support(getShare_support());
        say.setArId(getAr_id());
        say.setProductId(getProductId());
        say.setType(getType());
        say.setUrl(getUrl());
        say.setCustomerId(getCustomerId());
        say.setCommentCount(getCommentCount());
        say.setMasterStoreId(getMasterStoreId());
        say.setNickname(getNickname());
        say.setHeadImg(getHeadImg());
        say.setDate(getDate());
        say.setTime(getTime());
        say.setIs_zan(getIs_zan());
        say.setRecording_time(getRecording_time());
        say.setDescription(getDescription());
        say.setShareComments(getShareComments());
        say.setPageViews(getPageViews());
        return say;
    }

    public List<HttpShareComment> getShareComments() {
        return shareComments;
    }

    public void setShareComments(List<HttpShareComment> shareComments) {
        this.shareComments = shareComments;
    }

    /**
     * Stays false unless setAngelSay or setSay(true) is called.
     */
    private boolean isSay;

    public boolean isSay() {
        return isSay;
    }

    public void setSay(boolean say) {
        isSay = say;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HttpImage> getAngel_image() {
        return angel_image;
    }

    public void setAngel_image(List<HttpImage> angel_image) {
        this.angel_image = angel_image;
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

    public String getShare_support() {
        return share_support;
    }

    /**
     * Reads the current string through Pub.GetInt with 0 as its default argument, adds one and
     * stores the sum back as a string, so "4" becomes "5".
     */
    public void addShare_support() {
        setShare_support(Pub.GetInt(share_support, 0) + 1 + "");
    }

    public void setShare_support(String share_support) {
        this.share_support = share_support;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String comment_count) {
        this.commentCount = comment_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String head_img) {
        this.headImg = head_img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getRecording_time() {
        return recording_time;
    }

    public void setRecording_time(String recording_time) {
        this.recording_time = recording_time;
    }
}
