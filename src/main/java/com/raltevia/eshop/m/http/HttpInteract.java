/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpInteract implements Serializable {
}
