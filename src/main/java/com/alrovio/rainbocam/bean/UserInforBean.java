/*
 * Holds three strings fixed at construction; only userId can be read back, because name and
 * password have no getter.
 */
package com.alrovio.rainbocam.bean;

/**
 * The logged-in user.
 */
public class UserInforBean {
	private final String username, userId, password;

	public UserInforBean(String username, String userId, String password) {
		this.username = username;
		this.userId = userId;
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}
}
