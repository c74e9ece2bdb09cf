package com.raltevia.eshop.m.http.httpreturn;

import com.raltevia.library.base.StwRetT;

/**
 * 分页列表接口的返回：{"status":"200","message":"success","data":{"current_page":..,"list":[..]}}
 */
public class StwRetPage<T> extends StwRetT<Data<T>> {
}
