/*
 * Describes one media item: its file type, two image URL fields, and a video URL with its duration
 * as text.
 */
package com.raltevia.eshop.m.http;

import com.raltevia.eshop.common.FileType;
import com.raltevia.library.base.app.Pub;
import java.io.Serializable;

public class HttpImage implements Serializable {
    private FileType filetype;
    private String image;
    private String img;
    private String video;
    /**
     * Duration is a string with no unit fixed by this class.
     */
    private String video_duration;

    public FileType getFiletype() {
        return filetype;
    }

    public void setFiletype(FileType filetype) {
        this.filetype = filetype;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    // 展示用的图片地址：优先 img，没有时用 image
    public String getImgWorker() {
        // For example, img "a.jpg" with image "b.jpg" gives "a.jpg". A null img gives image
        // instead, which may itself be null.
        return Pub.IsStringExists(img) ? img : image;
    }
}
