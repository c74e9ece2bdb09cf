/*
 * Holds the data block of a custom chat message: content, sender id, name and image, send time,
 * share header, and two int type codes. It is filled either by Gson, when BeanZan is parsed, or by
 * toData from an org.json JSONObject.
 */
package com.raltevia.eshop.vp.main.message;

import com.raltevia.library.base.app.LogStw;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanZanData{
	
	private String content;
	/**
	 * Like share_type, this stays 0 when the JSON does not supply it.
	 */
	private int data_type;
	private String send_time;
	private String send_user_id;
	private String send_user_image;
	private String send_user_name;
	private String share_head;
	private int share_type;

	/**
	 * Copies only the keys that are present, so absent keys leave the current values untouched,
	 * and returns this so calls can be chained. If a value cannot be read as the requested type,
	 * the JSONException stops the remaining keys, gets logged, and the fields already set keep
	 * their new values. For example, {"content":"hi","data_type":"x","share_type":2} sets content,
	 * then fails on data_type, so share_type is never read.
	 */
	public BeanZanData toData(JSONObject json) {
		try {
			if (json.has("content"))
				setContent(json.getString("content"));
			if (json.has("data_type"))
				setData_type(json.getInt("data_type"));
			if (json.has("send_time"))
				setSend_time(json.getString("send_time"));
			if (json.has("send_user_id"))
				setSend_user_id(json.getString("send_user_id"));
			if (json.has("send_user_image"))
				setSend_user_image(json.getString("send_user_image"));
			if (json.has("send_user_name"))
				setSend_user_name(json.getString("send_user_name"));
			if (json.has("share_head"))
				setShare_head(json.getString("share_head"));
			if (json.has("share_type"))
				setShare_type(json.getInt("share_type"));
		} catch (JSONException e) {
			LogStw.e("toExt",e.getMessage());
			e.printStackTrace();
		}
		return this;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getData_type() {
		return data_type;
	}

	public void setData_type(int data_type) {
		this.data_type = data_type;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getSend_user_id() {
		return send_user_id;
	}

	public void setSend_user_id(String send_user_id) {
		this.send_user_id = send_user_id;
	}

	public String getSend_user_image() {
		return send_user_image;
	}

	public void setSend_user_image(String send_user_image) {
		this.send_user_image = send_user_image;
	}

	public String getSend_user_name() {
		return send_user_name;
	}

	public void setSend_user_name(String send_user_name) {
		this.send_user_name = send_user_name;
	}

	public String getShare_head() {
		return share_head;
	}

	public void setShare_head(String share_head) {
		this.share_head = share_head;
	}

	public int getShare_type() {
		return share_type;
	}

	public void setShare_type(int share_type) {
		this.share_type = share_type;
	}
}
