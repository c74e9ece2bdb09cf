/*
 * Serializable freight record for one location, with eight string fields each bound through Gson
 * @SerializedName to a snake_case key and reached by a setter and getter pair. The freight amounts
 * stay strings, so any arithmetic on them needs parsing, and any field absent from the data stays
 * null.
 */
package com.raltevia.eshop.m.http.product.freight;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpArea implements Serializable {
    /**
     * Java names differ from the JSON keys, so renaming a field leaves decoding unchanged only
     * while its annotation value stays.
     */
    @SerializedName(value = "flocation_id")
    private String flocationId;
    /**
     * Uses the same "fmodule_id" key as HttpModuleLocation, which holds a list of these areas.
     */
    @SerializedName(value = "fmodule_id")
    private String fmoduleId;
    @SerializedName(value = "freight_id")
    private String freightId;
    @SerializedName(value = "store_id")
    private String storeId;
    @SerializedName(value = "location_name")
    private String locationName;
    @SerializedName(value = "location_id")
    private String locationId;
    @SerializedName(value = "location_freight")
    private String locationFreight;
    /**
     * Kept as a string like locationFreight, so comparing or summing the two amounts needs both
     * parsed first.
     */
    @SerializedName(value = "location_renewalheavy_freight")
    private String locationRenewalheavyFreight;

    public void setFlocationId(String flocationId) {
        this.flocationId = flocationId;
    }

    public String getFlocationId() {
        return flocationId;
    }

    public void setFmoduleId(String fmoduleId) {
        this.fmoduleId = fmoduleId;
    }

    public String getFmoduleId() {
        return fmoduleId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationFreight(String locationFreight) {
        this.locationFreight = locationFreight;
    }

    public String getLocationFreight() {
        return locationFreight;
    }

    public void setLocationRenewalheavyFreight(String locationRenewalheavyFreight) {
        this.locationRenewalheavyFreight = locationRenewalheavyFreight;
    }

    public String getLocationRenewalheavyFreight() {
        return locationRenewalheavyFreight;
    }

}
