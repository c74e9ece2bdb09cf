// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
