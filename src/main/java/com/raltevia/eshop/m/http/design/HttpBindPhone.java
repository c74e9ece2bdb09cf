/*
 * An empty class that declares no fields, methods or constructor.
 */
package com.raltevia.eshop.m.http.design;

public class HttpBindPhone {
}
