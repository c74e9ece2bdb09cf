/*
 * Describes the latest app release: version code, download URL, release notes, audit status and
 * several update flags. Every value is a string, so version codes must be parsed before a numeric
 * comparison, because as text "10" sorts before "9".
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpLastVersion implements Serializable {
    /**
     * Status value kept as delivered. This class does not interpret it.
     */
    private String audit_status;
    private String content;
    /**
     * force_update, last_force_version_code and update_immediately are independent fields. Nothing
     * here derives one from another.
     */
    private String force_update;
    private String last_force_version_code;
    private String update_immediately;
    private String url;
    private String version_code;

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public String getLast_force_version_code() {
        return last_force_version_code;
    }

    public void setLast_force_version_code(String last_force_version_code) {
        this.last_force_version_code = last_force_version_code;
    }

    public String getUpdate_immediately() {
        return update_immediately;
    }

    public void setUpdate_immediately(String update_immediately) {
        this.update_immediately = update_immediately;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
