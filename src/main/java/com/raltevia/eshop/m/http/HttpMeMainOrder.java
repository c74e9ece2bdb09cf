/*
 * Has exactly HttpCustomer's fields, inherited unchanged, and adds nothing of its own.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpMeMainOrder extends HttpCustomer implements Serializable {
}
