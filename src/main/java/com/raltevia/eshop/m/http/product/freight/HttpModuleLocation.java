/*
 * Serializable freight module record that groups a list of HttpArea entries with module-wide
 * strings for area ids, area text and two freight amounts. Annotated fields map snake_case keys
 * through Gson @SerializedName; each field is reached by a plain setter and getter pair.
 */
package com.raltevia.eshop.m.http.product.freight;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HttpModuleLocation implements Serializable{
    /**
     * Unannotated, so it binds to the key "area"; it stays null, not empty, when the data omits
     * it.
     */
    private List<HttpArea> area;
    @SerializedName(value = "fmodule_id")
    private String fmoduleId;
    /**
     * A single string rather than a list, so any splitting into separate ids is left to callers.
     */
    @SerializedName(value = "area_ids")
    private String areaIds;
    @SerializedName(value ="area_str")
    private String areaStr;
    @SerializedName(value ="area_freight")
    private String areaFreight;
    @SerializedName(value ="area_renewalheavy_freight")
    private String areaRenewalheavyFreight;

    public void setFmoduleId(String fmoduleId) {
        this.fmoduleId = fmoduleId;
    }
    public String getFmoduleId() {
        return fmoduleId;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }
    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
    }
    public String getAreaStr() {
        return areaStr;
    }

    public void setAreaFreight(String areaFreight) {
        this.areaFreight = areaFreight;
    }
    public String getAreaFreight() {
        return areaFreight;
    }

    public void setAreaRenewalheavyFreight(String areaRenewalheavyFreight) {
        this.areaRenewalheavyFreight = areaRenewalheavyFreight;
    }
    public String getAreaRenewalheavyFreight() {
        return areaRenewalheavyFreight;
    }

    public List<HttpArea> getArea() {
        return area;
    }

    public void setArea(List<HttpArea> area) {
        this.area = area;
    }
}
