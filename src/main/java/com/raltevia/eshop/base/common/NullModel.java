package com.raltevia.eshop.base.common;

/**
 * <p/>
 * Describse:空数据Model
 * <p/>
 */
public class NullModel {

}
