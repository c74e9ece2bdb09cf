/*
 * Carries the payload of a chat message as plain fields with getters and setters. The serialized
 * part is text content, a duration, a file URL, a ratio and a file type. A local File and a
 * Picture can also be attached, but they are kept out of serialization.
 */
package com.raltevia.eshop.m.chat;

import com.raltevia.albums.Picture;
import java.io.File;
import java.io.Serializable;

public class HttpExtMessage implements Serializable {
    private String content;
    private String duration;
    /**
     * file and picture are transient, so Java serialization writes only the string fields, and
     * these two come back null after deserialization. Anything that needs the local file must
     * therefore use the same object instance rather than a serialized copy.
     */
    private transient File file;
    private String file_url;
    private transient Picture picture;
    private String ratio;
    private String file_type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
}
