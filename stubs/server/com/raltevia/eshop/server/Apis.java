/* Part of the shop server stand-in: registers every area's endpoints. */
package com.raltevia.eshop.server;

final class Apis {
    private Apis() {
    }

    static void registerAll(ShopServer s) {
        AccountApi.register(s);
        MallApi.register(s);
        ProductApi.register(s);
        StoreApi.register(s);
        CartApi.register(s);
        OrderApi.register(s);
        MeApi.register(s);
        MicroShopApi.register(s);
        SellerApi.register(s);
        CardApi.register(s);
        ChatApi.register(s);
    }
}
