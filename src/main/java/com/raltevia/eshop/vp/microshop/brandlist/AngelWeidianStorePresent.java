/*
 * Reuses the store presenter but sends both its store-list and angel-say requests to the
 * micro-shop index path, keyed by the current customer's micro-shop id.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.Config;

public class AngelWeidianStorePresent extends AngelStoreFragmentPresent {

    public AngelWeidianStorePresent(AngelStoreFragmentView stwMvpView) {
        super(stwMvpView);
    }

    @Override
    protected void resetAngelStoreConfig(StwHttpConfig behavior) {
        super.resetAngelStoreConfig(behavior);
        behavior.setUrl("/w2/store/index");
        behavior.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        // Label "0" is also the id AngelStoreTopView selects by default, while the angel-say
        // request asks for "-1".
        behavior.put("label_id", "0");
    }

    @Override
    protected void resetAngelSayConfig(StwHttpConfig angelSay) {
        super.resetAngelSayConfig(angelSay);
        angelSay.setUrl("/w2/store/index");
        angelSay.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        angelSay.put("label_id", "-1");
    }
}
