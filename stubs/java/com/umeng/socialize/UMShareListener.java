// A plain stand-in for Umeng share and sign-in (com.umeng.socialize): no share or sign-in app is installed here, so each share or sign-in answers cancelled.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
