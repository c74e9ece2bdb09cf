/*
 * Holds invitation figures as plain fields with matching getters and setters and no other logic.
 * The two reward counts are int and read 0 until set, while the three String fields read null
 * until set.
 */
package com.raltevia.eshop.m.http.coupons;

public class HttpInvitationInfo
{
	/**
	 * Kept as an int here, but HttpInvitationList stores a field of the same name as a String, so
	 * copying the value from one class to the other needs a conversion.
	 */
	private int invitation_reward;
	private int register_reward;
	private String have_reward;
	private String have_customer;
	private String nickname;

	public int getInvitation_reward()
	{
		return invitation_reward;
	}

	public void setInvitation_reward(int invitation_reward)
	{
		this.invitation_reward = invitation_reward;
	}

	public int getRegister_reward()
	{
		return register_reward;
	}

	public void setRegister_reward(int register_reward)
	{
		this.register_reward = register_reward;
	}

	public String getHave_reward()
	{
		return have_reward;
	}

	public void setHave_reward(String have_reward)
	{
		this.have_reward = have_reward;
	}

	public String getHave_customer()
	{
		return have_customer;
	}

	public void setHave_customer(String have_customer)
	{
		this.have_customer = have_customer;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
}
