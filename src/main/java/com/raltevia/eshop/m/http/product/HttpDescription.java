/*
 * Holds one block of a product description: image, video and duration text, a text body and a
 * FileType value, each stored and returned unchanged.
 */
package com.raltevia.eshop.m.http.product;

import com.raltevia.eshop.common.FileType;
import java.io.Serializable;

public class HttpDescription implements Serializable {
    private String duration;
    /**
     * Null until set. Whatever object it holds must itself be Serializable for this object to
     * serialize.
     */
    private FileType fileType;
    private String image;
    private String video;
    private String desc;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
