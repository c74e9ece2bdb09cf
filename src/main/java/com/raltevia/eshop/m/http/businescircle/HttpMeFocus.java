/*
 * Maps a followed user to the ORMLite table tb_attention, holding customer id, nickname, head_img,
 * attention flag, shared article count and sort letters. It has no logic beyond getters and
 * setters, so every value, sortLetters included, is whatever the caller or ORMLite puts there.
 */
package com.raltevia.eshop.m.http.businescircle;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Every column is stored as a string, attention and share_num included.
 */
@DatabaseTable(tableName = "tb_attention")
public class HttpMeFocus {
    /**
     * The database generates local_id on insert. It has no getter or setter and is separate from
     * customer_id.
     */
    @DatabaseField(generatedId = true, columnName = "local_id", index = true, dataType = DataType.INTEGER)
    private int id;
    @DatabaseField(columnName = "customer_id", dataType = DataType.STRING)
    private String customer_id;
    @DatabaseField(columnName = "nickname", dataType = DataType.STRING)
    private String nickname;
    @DatabaseField(columnName = "head_img", dataType = DataType.STRING)
    private String head_img;
    //是否 已经加为好友 1表示是 0表示不是
    @DatabaseField(columnName = "attention", dataType = DataType.STRING)
    private String attention;
    //    文章分享数量
    @DatabaseField(columnName = "share_num", dataType = DataType.STRING)
    private String share_num;
    /**
     * Set only through setSortLetters; nothing here derives it from nickname or keeps the two in
     * step.
     */
    @DatabaseField(columnName = "sortLetters", dataType = DataType.STRING)
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }
}
