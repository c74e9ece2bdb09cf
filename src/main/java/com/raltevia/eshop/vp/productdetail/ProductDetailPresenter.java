/*
 * Loads product details, the cart count and recommended products for the product detail screen,
 * and runs the become-agent flow. Each request builds a StwHttpConfig with endpoint and
 * parameters, attaches a StwHttpCallBack, and sends it with DoHttp. Results are pushed to
 * ProductDetailView. BeProxy chains into getLabelList, which stores labels and then opens
 * Move2LabelFragment through moveProduct2Label(). moveProduct2Label(label, id) sends the move
 * request and announces success through EventWrapper.
 */
package com.raltevia.eshop.vp.productdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.LocationHelper;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.vp.productdetail.label.Move2LabelFragment;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.raltevia.eshop.vp.common.Url;

public class ProductDetailPresenter extends StwRereshPresenter<ProductDetailView> {

    /**
     * Gson target for the raw detail response: StwRet fields plus the product under data.
     */
    class JsonBeen extends StwRet {

        private HttpProductDetails data;


        public HttpProductDetails getData() {
            return data;
        }

        public void setData(HttpProductDetails data) {
            this.data = data;
        }
    }

    /**
     * Holds the last product parsed by getDetailProduct, and stays null until a detail request
     * succeeds.
     */
    HttpProductDetails productDetails;

    /**
     * Payload of the other-products request: a page of store products plus the total count.
     */
    public static class OtherPro {
        List<HttpStoreProduct> list;

        public List<HttpStoreProduct> getList() {
            return list;
        }

        public void setList(List<HttpStoreProduct> list) {
            this.list = list;
        }

        int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }


    public void getRecommandOtherProduct(String store_id, String productId) {
        StwHttpConfig config = new StwHttpConfig("/v3/product/other_pro");
        config.setList(true);
        config.showLoadingVIew(true);
        config.put("store_id", store_id);
        config.put("product_id", productId);
        // The TypeToken keeps the generic type, so the callback gets a parsed StwRetT<OtherPro>.
        // super.onSuccess runs the base handling before the view gets the data.
        config.setBack(new StwHttpCallBack<StwRetT<OtherPro>>(mView, new TypeToken<StwRetT<OtherPro>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<OtherPro> t) {
                super.onSuccess(t);
                mView.setOtherProductData(t.getData());
            }
        });
        DoHttp(config);
    }

    public void getCatNum() {
        StwHttpConfig config = new StwHttpConfig("/v3/cart/sum");
        // Uses a fresh HttpUIcallback rather than the view, and reads the badge count from the
        // "count" key of the returned map. A null map is ignored.
        config.setBack(new StwHttpCallBack<StwRetT<Map<String, Integer>>>(new HttpUIcallback(), new TypeToken<StwRetT<Map<String, Integer>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<Map<String, Integer>> t) {
                Map<String, Integer> data = t.getData();
                if (data != null) {
                    int count = data.get("count");
                    getView().setCardNum(count);
                }
            }
        });
        DoHttp(config);
    }

    public void getDetailProduct(String productId) {
        // Unlike the other requests, this one prefixes Pub.UrlAddress to build the full URL.
        String string = Pub.UrlAddress + Url.PRO_DETAIL;
        StwHttpConfig config = new StwHttpConfig(string);
        config.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        config.put("product_id", productId);
        config.put("lat", LocationHelper.getInstance().getLatString());
        config.put("long", LocationHelper.getInstance().getLongString());
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String json) {
                // Parses the raw JSON string itself with Gson instead of using a TypeToken, then
                // caches the product before handing it to the view.
                JsonBeen been = new Gson().fromJson(json, JsonBeen.class);
                productDetails = been.getData();
                mView.setData(productDetails);
            }

            @Override
            public void onFailed(String msg) {
                // Any failure shows the no-product state instead of the details.
                mView.setNoProduct();
            }
        });
        DoHttp(config);
    }

    String isShowCreareShare;

    public void setIsShowCreareShare(String isShowCreareShare) {
        this.isShowCreareShare = isShowCreareShare;
    }


    public void BeProxy(String product_id, String store_id) {
        StwHttpConfig config = new StwHttpConfig("/w2/product/become_agent");
        config.put("product_id", product_id);
        config.put("store_id", store_id);
        // On success: shows a notice, updates the view, sets the angel-product flag, then fetches
        // labels. That fetch in turn opens the label dialog.
        config.setBack(new StwHttpCallBack<StwRet>(getView()) {
            @Override
            public void onSuccess(StwRet stwRet) {
                getView().setNotice("代理成功");
                getView().setProxyOk();
                Config.setHasAngelProduct(true);
                getLabelList();
            }
        });
        DoHttp(config);
    }

    private ArrayList<HttpLabel> labels;

    /**
     * 获取分组
     */
    public void getLabelList() {
        StwHttpConfig config = new StwHttpConfig("/w2/store/label");
        config.put("type", "agent");
        config.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        config.setBack(new StwHttpCallBack<StwRetT<List<HttpLabel>>>(getView()) {
            @Override
            public void onSuccess(StwRetT<List<HttpLabel>> stwRetT) {
                // When the list is non-empty, the first label is preselected before the dialog
                // opens.
                labels = (ArrayList<HttpLabel>) stwRetT.getData();
                if (Pub.IsListExists(labels))labels.get(0).setClick(true);
                moveProduct2Label();
            }
        });
        DoHttp(config);
    }

    public void moveProduct2Label() {
        // A no-op until getLabelList has stored a list.
        if (labels != null) {
            Move2LabelFragment.newInstance(labels, null).showDialog(getFragmentManagerDelegate().fragmentManager);
        }
    }

    public void moveProduct2Label(HttpLabel label, String id) {
        // A null label sends no request. On success the move-done event id is posted.
        if (label == null) return;
        StwHttpConfig config = new StwHttpConfig("/v1/affiliate/move_product_to_label");
        config.put("object_id", id);
        config.put("type", "0");
        config.put("labels[]", label.getId());
        config.setBack(new StwHttpCallBack<StwRet>(getView()) {
            @Override
            public void onSuccess(StwRet stwRet) {
                EventWrapper.post(R.id.event_product_manager_move_product_2_label_done);
            }
        });
        DoHttp(config);
    }
}
