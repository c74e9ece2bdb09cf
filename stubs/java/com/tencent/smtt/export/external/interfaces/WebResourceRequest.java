// A plain stand-in for the Tencent X5 WebView (com.tencent.smtt): the X5 engine is not here, so it forwards to the platform WebView.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
