/*
 * Describes one action button for a product: main and small label text, a target, an int colour
 * and a text is_weidian flag.
 */
package com.raltevia.eshop.m.http.product;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpButton implements Serializable {
    /**
     * An int colour value, 0 until set.
     */
    private int buttonBackColor;
    private String is_weidian;
    /**
     * Gson reads this field from the JSON key small_text and writes it under that key, while the
     * Java name stays camelCase.
     */
    @SerializedName("small_text")
    private String smallText;
    private String text;
    private String to;

    public int getButtonBackColor() {
        return buttonBackColor;
    }

    public void setButtonBackColor(int buttonBackColor) {
        this.buttonBackColor = buttonBackColor;
    }

    public String getIs_weidian() {
        return is_weidian;
    }

    public void setIs_weidian(String is_weidian) {
        this.is_weidian = is_weidian;
    }

    public String getSmallText() {
        return smallText;
    }

    public void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
