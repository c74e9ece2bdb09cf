// A plain stand-in for the Tencent X5 WebView (com.tencent.smtt): the X5 engine is not here, so it forwards to the platform WebView.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** tells the page that the full-screen view (a video) was closed */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
