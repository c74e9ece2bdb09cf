/*
 * Serializable holder for a product's material: a description, a list of image strings, a single
 * image string, a Video object, and string fields for url, video, voice and recording time. Every
 * field has a plain getter and setter with no checks, so nulls pass through unchanged.
 */
package com.raltevia.eshop.vp.productdetail.material;

import com.raltevia.eshop.m.otherbean.Video;
import java.io.Serializable;
import java.util.List;

public class HttpProductSoure implements Serializable {
    private String description;
    /**
     * A list of images, kept alongside the single image string below.
     */
    private List<String> images;
    /**
     * A structured Video object, separate from the plain video string below.
     */
    private Video movie;
    private String recording_time;
    private String url;
    private String video;
    private String voice;
    private String image;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Video getMovie() {
        return movie;
    }

    public void setMovie(Video movie) {
        this.movie = movie;
    }

    public String getRecording_time() {
        return recording_time;
    }

    public void setRecording_time(String recording_time) {
        this.recording_time = recording_time;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
