/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.raltevia.eshop.m.http.store.service;

import java.io.Serializable;

public class HttpSaleTop implements Serializable {
}
