/*
 * A mutable set of options for GlideHelp.showImage, filled through setters that each return this
 * so calls can be chained. The defaults give a center-cropped, cross-faded load with
 * R.drawable.load as both placeholder and error image, and no size suffix (Image_lV0).
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.raltevia.eshop.R;

public class GlideModel {

	/**
	 * 图片地址
	 */
	private String url;
	/**
	 * 本地图片资源
	 */
	@DrawableRes
	private int localUrl=0;

	/**
	 * 下面三个至多有一个
	 */
	private Activity activity;
	/**
	 * showImage checks fragment first, then activity, then context, and uses the first non-null
	 * one; when all three are null nothing loads.
	 */
	private Fragment fragment;
	private Context context;

	/**
	 * 中心裁剪
	 */
	private boolean needDropCenter = true;
	/**
	 * 加载的动画 默认真
	 */
	private boolean crossFade = true;
	/**
	 * 加载中
	 */
	private int placeholder = R.drawable.load;
	/**
	 * 错误时
	 */
	private int error = R.drawable.load;
	/**
	 * 必须设置的
	 */
	private ImageView imageView;
	/**
	 * 显示级别
	 */
	private int type = GlideHelp.Image_lV0;


	public boolean isCrossFade() {
		return crossFade;
	}

	public GlideModel setCrossFade(boolean crossFade) {
		this.crossFade = crossFade;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public GlideModel setUrl(String url) {
		this.url = url;
		return this;
	}

	public int getLocalUrl() {
		return localUrl;
	}

	/**
	 * Zero, the default, means no local resource; showImage treats only values above zero as set
	 * and rejects a model that also carries a non-empty URL.
	 */
	public GlideModel setLocalUrl(int localUrl) {
		this.localUrl = localUrl;
		return this;
	}

	public Activity getActivity() {
		return activity;
	}

	public GlideModel setActivity(Activity activity) {
		this.activity = activity;
		return this;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public GlideModel setFragment(Fragment fragment) {
		this.fragment = fragment;
		return this;
	}

	public Context getContext() {
		return context;
	}

	public GlideModel setContext(Context context) {
		this.context = context;
		return this;
	}

	public boolean isNeedDropCenter() {
		return needDropCenter;
	}

	public GlideModel setNeedDropCenter(boolean needDropCenter) {
		this.needDropCenter = needDropCenter;
		return this;
	}

	public int getPlaceholder() {
		return placeholder;
	}

	/**
	 * Values of zero or less make showImage skip the placeholder; setError follows the same rule.
	 */
	public GlideModel setPlaceholder(int placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	public int getError() {
		return error;
	}

	public GlideModel setError(int error) {
		this.error = error;
		return this;
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * Required: showImage throws NullPointerException when this is unset.
	 */
	public GlideModel setImageView(ImageView imageView) {
		this.imageView = imageView;
		return this;
	}

	public int getType() {
		return type;
	}

	/**
	 * One of the GlideHelp.Image_lV levels, passed to InitUrl for URL loads only.
	 */
	public GlideModel setType(int type) {
		this.type = type;
		return this;
	}
}
