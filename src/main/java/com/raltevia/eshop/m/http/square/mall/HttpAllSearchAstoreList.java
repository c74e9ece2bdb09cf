/*
 * Declares an empty Serializable type that carries no fields or data.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;

public class HttpAllSearchAstoreList implements Serializable {
}
