/*
 * Serializable container whose only member is the nested ChannelProduct model, which
 * ChannelSubAdapter casts its items to.
 */
package com.raltevia.eshop.vp.channel.model;

import java.io.Serializable;

public class HttpChannelPage implements Serializable {

    /**
     * Extends HttpChannelSub so it can sit in a list typed by HttpChannelSub, which means it also
     * inherits the banner and brand lists. Every field is a string, prices included, and
     * original_price may be absent, in which case ChannelSubAdapter hides that view.
     */
    public static class ChannelProduct extends HttpChannelSub implements Serializable {
        private String product_id;
        private String name;
        private String image;
        private String price;
        private String original_price;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }
    }
}
