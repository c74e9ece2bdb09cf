/*
 * One message list entry: title and text, type, creation time, and ids linking it to a comment, a
 * log entry and a replied-to comment. All values, including created_at, are strings, and any time
 * or type handling is left to the caller.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpMessage implements Serializable {
    private String about;
    private String comment_id;
    private String created_at;
    /**
     * id identifies the message itself. comment_id and log_id are separate references and may be
     * null.
     */
    private String id;
    private String log_id;
    private String title;
    /**
     * Text field set independently of comment_id.
     */
    private String to_comment;
    private String type;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_comment() {
        return to_comment;
    }

    public void setTo_comment(String to_comment) {
        this.to_comment = to_comment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
