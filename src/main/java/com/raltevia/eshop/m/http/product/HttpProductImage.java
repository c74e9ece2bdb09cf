/*
 * Gives HttpImage a product-specific type for the image list in HttpProductDetails, without adding
 * members.
 */
package com.raltevia.eshop.m.http.product;

import com.raltevia.eshop.m.http.HttpImage;
import java.io.Serializable;

public class HttpProductImage extends HttpImage implements Serializable {
}
