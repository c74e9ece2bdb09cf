/* Part of the shop server stand-in: registers every area's endpoints. */
package com.raltevia.eshop.server;

final class Apis {
    private Apis() {
    }

    static void registerAll(ShopServer s) {
        AccountApi.register(s);
    }
}
