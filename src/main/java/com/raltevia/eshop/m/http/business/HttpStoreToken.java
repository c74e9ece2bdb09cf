/*
 * Holds a store's identifiers and two status codes, and turns those codes into StoreStatus values.
 * getStoreStatus reads store_identity and getStore_certificate reads store_certificate, and both
 * fall back to UNLOAD for any code they do not recognise. Unlike the other classes here, it does
 * not implement Serializable.
 */
package com.raltevia.eshop.m.http.business;

import android.text.TextUtils;

public class HttpStoreToken {
    private String store_id;
    private String store_type;
    private String store_identity;
    private String store_properties;
    private String master_store_id;
    private String store_certificate;
    private StoreStatus storeStatus;

    /**
     * The status is derived from store_identity on every call. TextUtils.equals needs an exact
     * match, so "2" gives AUDITED, while null, "" or " 2" with a space all give UNLOAD.
     */
    public StoreStatus getStoreStatus() {
        if (TextUtils.equals("0", store_identity)) {
            return StoreStatus.UNKNOW;
        } else if (TextUtils.equals("1", store_identity)) {
            return StoreStatus.WAIT_FOR_AUDIT;
        } else if (TextUtils.equals("2", store_identity)) {
            return StoreStatus.AUDITED;
        } else if (TextUtils.equals("3", store_identity)) {
            return StoreStatus.NOPASS;
        } else {
            return StoreStatus.UNLOAD;
        }
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_identity() {
        return store_identity;
    }

    public void setStore_identity(String store_identity) {
        this.store_identity = store_identity;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getMaster_store_id() {
        return master_store_id;
    }

    public void setMaster_store_id(String master_store_id) {
        this.master_store_id = master_store_id;
    }

    /**
     * The setter stores the raw code, but this getter returns the mapped enum rather than the
     * string. "0" to "4" map, in order, to NO_CERTIFICATION, CERTIFIED_VALID, CERTIFIED_INVALID,
     * CERTIFIED_APPLYING and CERTIFIED_APPLY_FAIL, and any other value, null included, gives
     * UNLOAD.
     */
    public StoreStatus getStore_certificate() {
        if (TextUtils.equals("0", store_certificate)) {
            return StoreStatus.NO_CERTIFICATION;
        } else if (TextUtils.equals("1", store_certificate)) {
            return StoreStatus.CERTIFIED_VALID;
        } else if (TextUtils.equals("2", store_certificate)) {
            return StoreStatus.CERTIFIED_INVALID;
        } else if (TextUtils.equals("3", store_certificate)) {
            return StoreStatus.CERTIFIED_APPLYING;
        } else if (TextUtils.equals("4", store_certificate)) {
            return StoreStatus.CERTIFIED_APPLY_FAIL;
        } else {
            return StoreStatus.UNLOAD;
        }
    }

    public void setStore_certificate(String store_certificate) {
        this.store_certificate = store_certificate;
    }

    /**
     * One enum serves both mappings: the first four constants come only from store_identity, the
     * next five only from store_certificate, and UNLOAD is the shared fallback, so a caller cannot
     * tell from UNLOAD alone which code failed to match.
     */
    public enum StoreStatus {
        UNKNOW, WAIT_FOR_AUDIT, AUDITED, NOPASS,NO_CERTIFICATION,CERTIFIED_VALID,CERTIFIED_INVALID,CERTIFIED_APPLYING,CERTIFIED_APPLY_FAIL, UNLOAD
    }
}
