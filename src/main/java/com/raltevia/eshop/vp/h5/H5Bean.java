/*
 * Serializable bean of plain string values plus one nested Success object. Success holds an int
 * type, an api, a method and a string-to-string params map. The getters return the stored
 * references unchanged, so a caller that edits the params map edits the bean's own map.
 */
package com.raltevia.eshop.vp.h5;

import java.io.Serializable;
import java.util.Map;

public class H5Bean implements Serializable {
    private String content;
    private String id;
    private String imageUrl;
    private String number;
    private String product_id;
    private String sku_id;
    /**
     * Null until set, so callers must check it before reading its type, api, method or params.
     */
    private Success success;
    private String title;
    /**
     * A string here while Success.type is an int, so the two are read and compared differently.
     */
    private String type;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public Success getSuccess() {
        return success;
    }

    public void setSuccess(Success success) {
        this.success = success;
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

    /**
     * Static and nested, so it needs no outer instance and is serialized along with the outer
     * bean; whatever map is stored in params must itself be serializable for that.
     */
    public static class Success implements Serializable {
        private int type;
        private String api;
        private String method;
        private Map<String,String> params;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public Map<String,String> getParams() {
            return params;
        }

        public void setParams(Map<String,String> params) {
            this.params = params;
        }
    }
}
