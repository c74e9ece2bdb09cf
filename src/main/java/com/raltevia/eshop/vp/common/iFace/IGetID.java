/*
 * Contract for objects that can report a store id and a product id as strings.
 */
package com.raltevia.eshop.vp.common.iFace;

public interface IGetID {
    public String getStore_id();
    public String getProduct_id();
}
