/*
 * Holds one record row shared by the balance, use-count and point lists, filled by Gson from the
 * server JSON. Most fields keep snake-case names, so Gson matches them by field name, while the
 * accessors use camel case. rightTop is the only field with a SerializedName, which maps it to
 * right_top. Every field is a String, and the list fragments test or parse the values themselves.
 * getPic is the only accessor with logic: it falls back to logo.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail;

import com.google.gson.annotations.SerializedName;
import com.raltevia.library.base.app.Pub;

public class HttpBalanceCardDetail
{

	/**
	 * m is the text shown in the balance list's month header. pic and logo both feed getPic.
	 */
	private String id, customer_card_id, master_card_id, customer_id, logo, m, description, pic, point;
	@SerializedName("right_top")
	private String rightTop;

	public String getLogo()
	{
		return logo;
	}

	public void setLogo(String logo)
	{
		this.logo = logo;
	}


	public String getPoint()
	{
		return point;
	}

	public void setPoint(String point)
	{
		this.point = point;
	}

	/**
	 * type picks the sign shown for money or use_count, status marks a refunded row, and
	 * action_type picks the point caption.
	 */
	private String payment_customer_id, order_id, order_product_id, image, message, type, use_count, money, action_type, status, created_at, updated_at, store_id;
	private String ym;

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setCustomerCardId(String customer_card_id)
	{
		this.customer_card_id = customer_card_id;
	}

	public String getCustomerCardId()
	{
		return customer_card_id;
	}

	public void setMasterCardId(String master_card_id)
	{
		this.master_card_id = master_card_id;
	}

	public String getMasterCardId()
	{
		return master_card_id;
	}

	public void setCustomerId(String customer_id)
	{
		this.customer_id = customer_id;
	}

	public String getCustomerId()
	{
		return customer_id;
	}

	public void setPaymentCustomerId(String payment_customer_id)
	{
		this.payment_customer_id = payment_customer_id;
	}

	public String getPaymentCustomerId()
	{
		return payment_customer_id;
	}

	public void setOrderId(String order_id)
	{
		this.order_id = order_id;
	}

	public String getOrderId()
	{
		return order_id;
	}

	public void setOrderProductId(String order_product_id)
	{
		this.order_product_id = order_product_id;
	}

	public String getOrderProductId()
	{
		return order_product_id;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getImage()
	{
		return image;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public void setUseCount(String use_count)
	{
		this.use_count = use_count;
	}

	public String getUseCount()
	{
		return use_count;
	}

	public void setMoney(String money)
	{
		this.money = money;
	}

	public String getMoney()
	{
		return money;
	}

	public void setActionType(String action_type)
	{
		this.action_type = action_type;
	}

	public String getActionType()
	{
		return action_type;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setCreatedAt(String created_at)
	{
		this.created_at = created_at;
	}

	public String getCreatedAt()
	{
		return created_at;
	}

	public void setUpdatedAt(String updated_at)
	{
		this.updated_at = updated_at;
	}

	public String getUpdatedAt()
	{
		return updated_at;
	}

	public void setStoreId(String store_id)
	{
		this.store_id = store_id;
	}

	public String getStoreId()
	{
		return store_id;
	}

	public void setRightTop(String rightTop)
	{
		this.rightTop = rightTop;
	}

	public String getRightTop()
	{
		return rightTop;
	}

	public void setYm(String ym)
	{
		this.ym = ym;
	}

	/**
	 * The balance adapter compares this with the previous row's value, so rows sharing it show one
	 * month header. It must be non-null for every row after the first, because equals is called on
	 * it.
	 */
	public String getYm()
	{
		return ym;
	}

	public void setM(String m)
	{
		this.m = m;
	}

	public String getM()
	{
		return m;
	}

	public void setPic(String pic)
	{
		this.pic = pic;
	}

	/**
	 * Returns logo when Pub.IsStringEmpty treats pic as empty, so a row without its own image
	 * still shows the logo. setPic stores the raw value unchanged.
	 */
	public String getPic()
	{
		return Pub.IsStringEmpty(pic)?logo:pic;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
