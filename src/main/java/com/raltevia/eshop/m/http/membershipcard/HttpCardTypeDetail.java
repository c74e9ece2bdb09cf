/*
 * Extends HttpMemberShipCard with detail fields for one card type. A nested HttpService object
 * carries integer values, and the other fields are Strings with plain accessors.
 */
package com.raltevia.eshop.m.http.membershipcard;

public class HttpCardTypeDetail extends HttpMemberShipCard
{
	/**
	 * Null until setService is called, so callers that read its int fields through getService must
	 * check for null first.
	 */
	private HttpService service;
	private String point;
	private String properties;
	private String coupon;
	private String base_card_id;
	/**
	 * expired and is_expired are both Strings, and so is can_recharge, so any test on them
	 * compares text rather than a boolean.
	 */
	private String expired;
	private String can_recharge;
	private String is_expired;


	public String getIs_expired()
	{
		return is_expired;
	}

	public void setIs_expired(String is_expired)
	{
		this.is_expired = is_expired;
	}

	public HttpService getService()
	{
		return service;
	}

	public void setService(HttpService service)
	{
		this.service = service;
	}

	public String getPoint()
	{
		return point;
	}

	public void setPoint(String point)
	{
		this.point = point;
	}

	public String getCoupon()
	{
		return coupon;
	}

	public void setCoupon(String coupon)
	{
		this.coupon = coupon;
	}

	public String getProperties()
	{
		return properties;
	}

	public void setProperties(String properties)
	{
		this.properties = properties;
	}

	public String getBase_card_id()
	{
		return base_card_id;
	}

	public void setBase_card_id(String base_card_id)
	{
		this.base_card_id = base_card_id;
	}

	public String getExpired()
	{
		return expired;
	}

	public void setExpired(String expired)
	{
		this.expired = expired;
	}

	public String getCan_recharge()
	{
		return can_recharge;
	}

	public void setCan_recharge(String can_recharge)
	{
		this.can_recharge = can_recharge;
	}
}
