package com.raltevia.eshop.m.sql.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "tb_message")
public class StwMessage implements Serializable {
    /**
     * The database assigns this value on insert; an instance that has not been saved yet holds 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "group_id")
    private String group_id;
    @DatabaseField(columnName = "group_id_user")
    private String group_id_user;
    @DatabaseField(columnName = "customer_id")
    private String customer_id;
    @DatabaseField(columnName = "store_id")
    private String store_id;
    @DatabaseField(columnName = "product_id")
    private String product_id;
    /**
     * Primitive ints default to 0, so his_role, my_role and read read 0 until set and are never
     * null.
     */
    @DatabaseField(columnName = "his_role")
    private int his_role;
    @DatabaseField(columnName = "my_role")
    private int my_role;
    @DatabaseField(columnName = "read")
    private int read;
    /**
     * time is a String column, so any database sort on it compares text, not numeric time values.
     */
    @DatabaseField(columnName = "time")
    private String time;
    /**
     * ext is free text with no structure imposed by this class.
     */
    @DatabaseField(columnName = "ext")
    private String ext;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_id_user() {
        return group_id_user;
    }

    public void setGroup_id_user(String group_id_user) {
        this.group_id_user = group_id_user;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getHis_role() {
        return his_role;
    }

    public void setHis_role(int his_role) {
        this.his_role = his_role;
    }

    public int getMy_role() {
        return my_role;
    }

    public void setMy_role(int my_role) {
        this.my_role = my_role;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
