/*
 * Carries one page of invited customers. Paging state comes from the StwPage superclass, and this
 * class adds a list of HttpCustomer entries plus three header strings, each reached only through
 * its own getter and setter.
 */
package com.raltevia.eshop.m.http.coupons;

import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.httpreturn.StwPage;

import java.util.List;

public class HttpInvitationList extends StwPage
{
	private String have_reward;
	private String invitation_reward;
	private String nickname;
	/**
	 * The setter stores the list by reference without copying or checking it, so a caller that
	 * never calls setList gets null rather than an empty list.
	 */
	private List<HttpCustomer> list;

	public String getHave_reward()
	{
		return have_reward;
	}

	public void setHave_reward(String have_reward)
	{
		this.have_reward = have_reward;
	}

	public String getInvitation_reward()
	{
		return invitation_reward;
	}

	public void setInvitation_reward(String invitation_reward)
	{
		this.invitation_reward = invitation_reward;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public List<HttpCustomer> getList()
	{
		return list;
	}

	public void setList(List<HttpCustomer> list)
	{
		this.list = list;
	}
}
