/*
 * Serializable holder for one contact's name, namePy and phone; Gson's @SerializedName maps the
 * JSON key "name_py" onto namePy, while name and phone use their field names as keys.
 */
package com.raltevia.eshop.m.otherbean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Contact implements Serializable {
    private String name;
    @SerializedName("name_py")
    private String namePy;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
