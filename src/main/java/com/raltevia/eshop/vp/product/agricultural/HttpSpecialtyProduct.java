/*
 * Serializable class with no fields or methods of its own.
 */
package com.raltevia.eshop.vp.product.agricultural;

import java.io.Serializable;

public class HttpSpecialtyProduct implements Serializable {
}
