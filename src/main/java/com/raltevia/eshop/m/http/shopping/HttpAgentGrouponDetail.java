/*
 * Holds one participant entry: avatar, nickname, number and two time texts. It also derives a
 * masked nickname for display.
 */
package com.raltevia.eshop.m.http.shopping;

import android.text.TextUtils;
import java.io.Serializable;

public class HttpAgentGrouponDetail implements Serializable {
    private String created_at;
    private String head_img;
    private String nickname;
    private String number;
    private String time;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // 参团滚动条里的昵称，只露出首字
    public String getNewNameStr() {
        // TextUtils.isEmpty covers both null and "", so substring below never sees an empty or
        // null nickname.
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        // Keeps only the first char and appends two asterisks, so "Alice" becomes "A**" and "Bo"
        // becomes "B**", whatever the length.
        return nickname.substring(0, 1) + "**";
    }
}
