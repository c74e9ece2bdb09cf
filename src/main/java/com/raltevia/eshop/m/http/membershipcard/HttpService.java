/*
 * Groups five int values, used as the service field of HttpCardTypeDetail. Each value is read and
 * written only through its own getter and setter.
 */
package com.raltevia.eshop.m.http.membershipcard;

/**
 * 会员卡services
 */
public class HttpService
{
	/**
	 * As primitive ints these default to 0, so a value that was never set cannot be told apart
	 * from an explicit 0.
	 */
	private int xufei;
	private int fushu;
	private int xinxi;
	private int tuijian;
	private int fenxiang;

	public int getXufei()
	{
		return xufei;
	}

	public void setXufei(int xufei)
	{
		this.xufei = xufei;
	}

	public int getFushu()
	{
		return fushu;
	}

	public void setFushu(int fushu)
	{
		this.fushu = fushu;
	}

	public int getFenxiang()
	{
		return fenxiang;
	}

	public void setFenxiang(int fenxiang)
	{
		this.fenxiang = fenxiang;
	}

	public int getXinxi()
	{
		return xinxi;
	}

	public void setXinxi(int xinxi)
	{
		this.xinxi = xinxi;
	}

	public int getTuijian()
	{
		return tuijian;
	}

	public void setTuijian(int tuijian)
	{
		this.tuijian = tuijian;
	}
}
