/*
 * Ties the personal guide store list to the shared list contract for HttpGuidePersonal items.
 */
package com.raltevia.eshop.vp.guide.personal;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.guide.HttpGuidePersonal;

public interface PersonalView extends WxListQuickView<HttpGuidePersonal> {
}
