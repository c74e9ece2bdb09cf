/*
 * Adds setCount to the list contract so the presenter can report a total as text.
 */
package com.raltevia.eshop.vp.microshop.collage.detail;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;

public interface CollageDetailView extends WxListQuickView<HttpCollageDetail> {
    void setCount(String text);
}
