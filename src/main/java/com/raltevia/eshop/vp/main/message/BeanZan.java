/*
 * Holds a custom chat payload made of a type, a share id, message text and a nested BeanZanData,
 * and builds one from a TIMMessage. getExtByEMMessage reads the raw bytes of the message's first
 * element and hands them to Gson, which fills these fields and the nested data by matching JSON
 * keys to field names.
 */
package com.raltevia.eshop.vp.main.message;

import com.google.gson.Gson;
import com.raltevia.library.base.app.LogStw;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class BeanZan {
	private int type;
	private String share_id;
	private String message;
	private BeanZanData data;
	
	/**
	 * Only element 0 is looked at; the result is null when the message has no elements or when
	 * that element is not a TIMCustomElem, so callers must check for null.
	 */
	public BeanZan getExtByEMMessage(TIMMessage message) {
		if (message.getElementCount() == 0)
			return null;
		TIMElem timE = message.getElement(0);
		BeanZan ext = null;
		if (timE instanceof TIMCustomElem) {
			TIMCustomElem elem = (TIMCustomElem) timE;
			// The String(byte[]) constructor decodes with the platform default charset.
			String strContent = new String(elem.getData());
			LogStw.e("dev", "有消息了:custom:" + strContent);
			Gson gson = new Gson();
			ext = gson.fromJson(strContent, BeanZan.class);
		}
		return ext;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BeanZanData getData() {
		return data;
	}

	public void setData(BeanZanData data) {
		this.data = data;
	}

	/**
	 * Gives "" instead of null when the data block or its send time is missing, so the result can
	 * be shown directly.
	 */
	public String getSend_time() {
		if (getData() == null || getData().getSend_time() == null)
			return "";
		return getData().getSend_time();
	}
}
