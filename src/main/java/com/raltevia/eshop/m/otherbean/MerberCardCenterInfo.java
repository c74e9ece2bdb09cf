/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class MerberCardCenterInfo implements Serializable {
}
