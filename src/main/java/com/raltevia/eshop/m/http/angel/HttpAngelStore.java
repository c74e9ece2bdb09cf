/*
 * Holds one product entry of an angel store as parsed from JSON, with store, product, customer,
 * counter and pricing fields, and converts it into a VMAngelStore for the view layer. Gson fills
 * the fields and uses @SerializedName where the JSON key differs from the field name. A few
 * getters fall back to other fields or remap a value. getVMAngelStore copies the raw fields
 * instead, so the view model does not see those fallbacks. The isEditMode and selected flags are
 * not part of the mapping and stay on this object.
 */
package com.raltevia.eshop.m.http.angel;

import com.google.gson.annotations.SerializedName;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.vp.microshop.brandlist.VMAngelStore;
import com.raltevia.library.base.app.Pub;

import java.util.List;

/**
 * 小天使店铺
 */
public class HttpAngelStore {
    private String activity_id;
    //小天使邀请编号
    private String affiliate_num;
    /**
     * These annotations map snake_case JSON keys onto camelCase fields. Renaming the Java field
     * keeps parsing intact, while changing the annotation string changes which JSON key is read.
     */
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("master_store_id")
    private String masterStoreId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("customer_id")
    private String customerId;
    private String ar_id;
    //状态 1：可用 2：下架
    private String status;
    //角色; 1:店主; 2: 小天使;
    private String role;
    //排序
    private String sort;
    //分享数
    @SerializedName("share_count")
    private String shareCount;
    //浏览数
    @SerializedName("page_views")
    private String pageViews;
    //点赞数
    private String support;
    //商品类别
    private String type;
    //创建时间
    @SerializedName("created_at")
    private String createdAt;
    //销量
    @SerializedName("sales_count")
    private int salesCount;
    //利润
    @SerializedName("profit_count")
    private String profitCount;
    //商品名
    @SerializedName("product_name")
    private String productName;
    //商品状态 0：编辑中 1：待上架 2：已上架 3：已下架
    @SerializedName("product_status")
    private String productStatus;
    //价格
    private String price;
    /**
     * Also serves as the value getLogo returns when logo is null.
     */
    private String image;
    //活动执行次数
    @SerializedName("count_trans")
    private int countTrans;

    private String name;
    private String description;
    private String logo;
    private String original_price;

    private String is_agent;
    private String customer_profit;
    /**
     * Local flag, false by default. Nothing else in this class reads it, and getVMAngelStore does
     * not copy it.
     */
    private boolean isEditMode;
    private List<HttpCustomer> payer;

    private String label_id;

    private String anti_profit;

    /**
     * Like isEditMode, this stays false until setSelected is called and is not carried into the
     * VMAngelStore.
     */
    private boolean selected;


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getAnti_profit() {
        return anti_profit;
    }

    public void setAnti_profit(String anti_profit) {
        this.anti_profit = anti_profit;
    }

    public String getIs_agent() {
        // Remaps one value. When Pub.GetInt of is_agent yields 2, the getter answers "0"; every
        // other result returns the raw string, so "1" stays "1" and "2" becomes "0".
        if (Pub.GetInt(is_agent) == 2) {
            return "0";
        }
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getCustomer_profit() {
        return customer_profit;
    }

    public void setCustomer_profit(String customer_profit) {
        this.customer_profit = customer_profit;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public List<HttpCustomer> getPayer() {
        return payer;
    }

    public void setPayer(List<HttpCustomer> payer) {
        this.payer = payer;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getAr_id() {
        return ar_id;
    }

    public void setAr_id(String ar_id) {
        this.ar_id = ar_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAffiliate_num() {
        return affiliate_num;
    }

    public void setAffiliate_num(String affiliate_num) {
        this.affiliate_num = affiliate_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getLogo() {
        // Falls back to image only when logo is null; an empty logo string is still returned as it
        // is.
        if (logo == null) {
            return image;
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setMasterStoreId(String masterStoreId) {
        this.masterStoreId = masterStoreId;
    }

    public String getMasterStoreId() {
        return masterStoreId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSupport() {
        return support;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setProfitCount(String profitCount) {
        this.profitCount = profitCount;
    }

    public String getProfitCount() {
        return profitCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        // Falls back to name when productName is null, so an entry that carries only a name still
        // yields a product name here.
        if (productName == null) {
            return name;
        }
        return productName;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setCountTrans(int countTrans) {
        this.countTrans = countTrans;
    }

    public int getCountTrans() {
        return countTrans;
    }

    /**
     * Builds the VMAngelStore field by field from the raw values. The fallbacks in getLogo and
     * getProductName and the 2-to-"0" remap in getIs_agent are not applied, so a stored is_agent
     * of "2" reaches the view model as "2". isEditMode, selected, description and anti_profit are
     * not copied.
     */
    public VMAngelStore getVMAngelStore() {
        VMAngelStore vmAngelStore = new VMAngelStore();
        vmAngelStore.setStoreId(storeId);
        vmAngelStore.setMasterStoreId(masterStoreId);
        vmAngelStore.setProductId(productId);
        vmAngelStore.setCustomerId(customerId);
        vmAngelStore.setStatus(status);
        vmAngelStore.setRole(role);
        vmAngelStore.setSort(sort);
        vmAngelStore.setShareCount(shareCount);
        vmAngelStore.setPageViews(pageViews);
        vmAngelStore.setSupport(support);
        vmAngelStore.setType(type);
        vmAngelStore.setCreatedAt(createdAt);
        vmAngelStore.setSalesCount(salesCount);
        vmAngelStore.setProfitCount(profitCount);
        vmAngelStore.setProductName(productName);
        vmAngelStore.setProductStatus(productStatus);
        vmAngelStore.setPrice(price);
        vmAngelStore.setOriginal_price(original_price);
        vmAngelStore.setImage(image);
        vmAngelStore.setCountTrans(countTrans);
        vmAngelStore.setName(name);
        vmAngelStore.setLogo(logo);
        vmAngelStore.setAffiliate_num(affiliate_num);
        vmAngelStore.setAr_id(ar_id);
        vmAngelStore.setLabel_id(label_id);
        vmAngelStore.setPayer(payer);
        vmAngelStore.setIs_agent(is_agent);
        vmAngelStore.setCustomer_profit(customer_profit);
        vmAngelStore.setActivity_id(activity_id);
        // Each call builds a new VMAngelStore, so setting fields on the returned object does not
        // change this entry.
        return vmAngelStore;
    }
}
