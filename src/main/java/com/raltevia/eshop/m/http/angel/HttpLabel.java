/*
 * Models a label used to group angel store entries, with an id, display text, share sort order,
 * count and a clicked flag, and builds two special labels locally. Equality looks only at id and
 * label, so labels from different responses match when those two agree.
 */
package com.raltevia.eshop.m.http.angel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpLabel implements Serializable {
    /**
     * 额外标签
     */
    private String id="";
    /**
     * Reserved ids kept as strings: "0" is the id given to the all-items label by createAllLabel,
     * and the negative values mark further fixed entries.
     */
    public static final String ANGEL_STORE = "0";
    public static final String ANGEL_Say = "-1";
    public static final String ANGEL_LOGO = "-2";
    public static final String ANGEL_RECOMAND = "-3";
    private String label;
    //分享标签排序
    @SerializedName("sc_sort")
    private String scSort;
    private String count;

    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getScSort() {
        return scSort;
    }

    public void setScSort(String scSort) {
        this.scSort = scSort;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Builds the label with id ANGEL_STORE, isClick set to true, the text 全部 and the given count.
     */
    public static HttpLabel createAllLabel(String count){
        HttpLabel httpLabel =new HttpLabel();
        httpLabel.setId(ANGEL_STORE);
        httpLabel.setClick(true);
        httpLabel.setLabel("全部");
        httpLabel.setCount(count);
        return httpLabel;
    }

    /**
     * Uses id "-4", which none of the named constants covers, and leaves count null and isClick
     * false.
     */
    public static HttpLabel createAddLabel(){
        HttpLabel httpLabel =new HttpLabel();
        httpLabel.setId("-4");
        httpLabel.setLabel("+新增标签");
        return httpLabel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpLabel)){
            return false;
        }

        HttpLabel httpLabel=((HttpLabel) obj);
        // TextUtils.equals treats two nulls as equal, so two labels with null id and null label
        // compare equal. scSort, count and isClick are ignored.
        if( !(TextUtils.equals(this.id,httpLabel.id)&&TextUtils.equals(this.label,httpLabel.label))){
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "HttpLabel{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", scSort='" + scSort + '\'' +
                ", count='" + count + '\'' +
                ", isClick=" + isClick +
                '}';
    }
}
