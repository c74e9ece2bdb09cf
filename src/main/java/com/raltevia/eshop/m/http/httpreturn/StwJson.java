/*
 * Wraps one Data<M> payload and passes its type parameter M straight through.
 */
package com.raltevia.eshop.m.http.httpreturn;

public class StwJson<M>
{
	Data<M> data;

	public Data<M> getData()
	{
		return data;
	}

	public void setData(Data<M> data)
	{
		this.data = data;
	}
}
