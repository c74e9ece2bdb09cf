/*
 * Aggregates everything one product page carries: identity and name, several prices, stock and
 * sales figures, shipping and origin, images, video and rich description, SKUs with their spec
 * option groups, certificates, action buttons, activity data and the owning store. The class only
 * stores these values, and each accessor reads or writes one field with no checks. A caller
 * therefore gets null for any object or list not set, and 0 or false for the primitive fields.
 * Nested HttpProductVideo and StoreIntro are small holders in the same style. Serializing the
 * whole object requires every referenced type, including HttpActivityInfo and HttpCert, to be
 * Serializable too.
 */
package com.raltevia.eshop.m.http.product;

import com.raltevia.eshop.m.http.business.HttpCert;
import java.io.Serializable;
import java.util.List;

public class HttpProductDetails implements Serializable {
    /**
     * Null when no activity object was set. It pairs with the text activity_type below, which is
     * stored separately and never checked against it.
     */
    private HttpActivityInfo activity_info;
    private String activity_type;
    /**
     * Each HttpButton carries its own label, target and colour. The list keeps whatever order it
     * was set in.
     */
    private List<HttpButton> button;
    /**
     * An int code, 0 until set.
     */
    private int buyType;
    private List<HttpCert> cert;
    /**
     * freight, shipping, price, original_price and get_price are all held as text, so comparing or
     * adding them needs parsing first.
     */
    private String freight;
    private String get_price;
    /**
     * Lists the spec groups and their options. Each HttpProductSku in product_sku carries its own
     * spec_option_ids text and spec_option_info list, and nothing here keeps the two consistent.
     */
    private List<HttpHasSpecOption> has_spec_option;
    private String image;
    /**
     * is_agent and is_weidian are text flags while is_cross_board is an int, so each must be
     * compared in its own type.
     */
    private String is_agent;
    private int is_cross_board;
    private String is_weidian;
    private String name;
    private String original_price;
    private String price;
    /**
     * Holds the description blocks one level down, reached as getProduct_desc().getDescription().
     * Either step may return null.
     */
    private HttpProductDesc product_desc;
    private String product_id;
    /**
     * HttpProductImage adds nothing to HttpImage, so each entry is read through HttpImage's
     * accessors.
     */
    private List<HttpProductImage> product_image;
    private HttpProductOrigin product_origin;
    private List<HttpProductSku> product_sku;
    /**
     * A single video with a cover image and a duration held as text, or null when never set.
     */
    private HttpProductVideo product_video;
    /**
     * quantity is an int while sales_count is text, so the two are read in different types.
     */
    private int quantity;
    private String sales_count;
    private String shipping;
    private String status;
    private String store_id;
    /**
     * store_intro carries its own store name, separate from store_name below. The two are set
     * independently and can differ.
     */
    private StoreIntro store_intro;
    private String attr;
    private String store_name;
    private String store_properties;
    private String telephone;
    private String weidian_telephone;
    /**
     * A plain boolean, false until set. Nothing in this class derives it from other fields.
     */
    private boolean showCartButton;
    /**
     * type and buyType are separate int codes, both 0 by default.
     */
    private int type;

    public HttpActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(HttpActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public List<HttpButton> getButton() {
        return button;
    }

    public void setButton(List<HttpButton> button) {
        this.button = button;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public List<HttpCert> getCert() {
        return cert;
    }

    public void setCert(List<HttpCert> cert) {
        this.cert = cert;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public List<HttpHasSpecOption> getHas_spec_option() {
        return has_spec_option;
    }

    public void setHas_spec_option(List<HttpHasSpecOption> has_spec_option) {
        this.has_spec_option = has_spec_option;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public int getIs_cross_board() {
        return is_cross_board;
    }

    public void setIs_cross_board(int is_cross_board) {
        this.is_cross_board = is_cross_board;
    }

    public String getIs_weidian() {
        return is_weidian;
    }

    public void setIs_weidian(String is_weidian) {
        this.is_weidian = is_weidian;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public HttpProductDesc getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(HttpProductDesc product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<HttpProductImage> getProduct_image() {
        return product_image;
    }

    public void setProduct_image(List<HttpProductImage> product_image) {
        this.product_image = product_image;
    }

    public HttpProductOrigin getProduct_origin() {
        return product_origin;
    }

    public void setProduct_origin(HttpProductOrigin product_origin) {
        this.product_origin = product_origin;
    }

    public List<HttpProductSku> getProduct_sku() {
        return product_sku;
    }

    public void setProduct_sku(List<HttpProductSku> product_sku) {
        this.product_sku = product_sku;
    }

    public HttpProductVideo getProduct_video() {
        return product_video;
    }

    public void setProduct_video(HttpProductVideo product_video) {
        this.product_video = product_video;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSales_count() {
        return sales_count;
    }

    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public StoreIntro getStore_intro() {
        return store_intro;
    }

    public void setStore_intro(StoreIntro store_intro) {
        this.store_intro = store_intro;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWeidian_telephone() {
        return weidian_telephone;
    }

    public void setWeidian_telephone(String weidian_telephone) {
        this.weidian_telephone = weidian_telephone;
    }

    public boolean isShowCartButton() {
        return showCartButton;
    }

    public void setShowCartButton(boolean showCartButton) {
        this.showCartButton = showCartButton;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A video block for the product: cover image, video and video_duration, all as text.
     */
    public static class HttpProductVideo implements Serializable {
        private String image;
        private String video;
        private String video_duration;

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

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }
    }

    /**
     * A short store header with logo and name, stored apart from the top-level store fields.
     */
    public static class StoreIntro implements Serializable {
        private String logo;
        private String store_name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
