/*
 * Serializable data holder for one recommend response: six lists and one single object, each of
 * its own nested type, filled through plain setters and read back through getters. No field has
 * @SerializedName, so a Gson mapping would use the field names, underscores included, as its keys.
 * Each nested type is a flat set of Strings, plus an int in some, with no checks or conversion. A
 * field that was never set reads as null, and an int field reads as 0.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or renaming a field makes data serialized before the change fail to load.
 */
public class RecommendInfo implements Serializable {
    private List<Banner> banner;
    private List<CategoryBean> category;
    /**
     * A single object, unlike the other six fields, which are lists.
     */
    private CategoryEighthBean category_eighth;
    private List<Daily_product> daily_product;
    private List<Plat_h> plat_h;
    private List<Plat_s> plat_s;
    private List<Special> special;

    /**
     * Getters hand back the stored list itself, so a change a caller makes to it shows up in this
     * object; setters likewise keep the caller's list rather than a copy.
     */
    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public CategoryEighthBean getCategory_eighth() {
        return category_eighth;
    }

    public void setCategory_eighth(CategoryEighthBean category_eighth) {
        this.category_eighth = category_eighth;
    }

    public List<Daily_product> getDaily_product() {
        return daily_product;
    }

    public void setDaily_product(List<Daily_product> daily_product) {
        this.daily_product = daily_product;
    }

    public List<Plat_h> getPlat_h() {
        return plat_h;
    }

    public void setPlat_h(List<Plat_h> plat_h) {
        this.plat_h = plat_h;
    }

    public List<Plat_s> getPlat_s() {
        return plat_s;
    }

    public void setPlat_s(List<Plat_s> plat_s) {
        this.plat_s = plat_s;
    }

    public List<Special> getSpecial() {
        return special;
    }

    public void setSpecial(List<Special> special) {
        this.special = special;
    }

    /**
     * Nested types are static, so they can be created without an outer RecommendInfo instance, and
     * each implements Serializable so the lists can be serialized together with their owner.
     */
    public static class Banner implements Serializable {
        private String image;
        /**
         * relation_id and relation_type stay raw strings; nothing here checks or converts them.
         */
        private String relation_id;
        private String relation_type;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getRelation_type() {
            return relation_type;
        }

        public void setRelation_type(String relation_type) {
            this.relation_type = relation_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class CategoryBean implements Serializable {
        private String classify_id;
        private String image;
        private String name;
        /**
         * type is an int, so a missing value reads as 0 rather than null.
         */
        private int type;

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Only two strings, with no id field such as CategoryBean has.
     */
    public static class CategoryEighthBean implements Serializable {
        private String images;
        private String name;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Prices are Strings, so any arithmetic needs the caller to parse them; quantity here is an
     * int, while Plat_s keeps its quantity as a String.
     */
    public static class Hot implements Serializable {
        private String get_price;
        private String image;
        private String name;
        private String price;
        private String product_id;
        private int quantity;

        public String getGet_price() {
            return get_price;
        }

        public void setGet_price(String get_price) {
            this.get_price = get_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Only an image and a relation_id, with no relation_type as Banner has.
     */
    public static class Plat_h implements Serializable {
        private String image;
        private String relation_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }
    }

    public static class Plat_s implements Serializable {
        private String get_price;
        private String image;
        private String name;
        private String price;
        /**
         * quantity is a String here, so a missing value reads as null rather than 0.
         */
        private String quantity;
        private String relation_id;

        public String getGet_price() {
            return get_price;
        }

        public void setGet_price(String get_price) {
            this.get_price = get_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }
    }

    /**
     * banner here is one String, not the Banner type used by the outer list.
     */
    public static class Special implements Serializable {
        private String banner;
        private String special_id;
        private String sub_title;
        private String title;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
