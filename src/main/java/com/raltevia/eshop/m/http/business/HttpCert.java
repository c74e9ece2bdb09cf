/*
 * Holds a single id string that Gson reads from the JSON key cert_id into certId via
 * @SerializedName.
 */
package com.raltevia.eshop.m.http.business;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpCert implements Serializable {
    @SerializedName("cert_id")
    private String certId;

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }
}
