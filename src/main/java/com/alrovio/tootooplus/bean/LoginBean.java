/*
 * Serializable record of login state: fourteen string fields, each with a plain getter and setter,
 * and a toString that prints them all. Values are stored exactly as given, with no parsing,
 * defaults or validation, so status flags, counts and grades stay text and any field may be null
 * until set.
 */
package com.alrovio.tootooplus.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

	/**
	 * Every field here is a String that starts as null, so a reader that expects a flag or a
	 * number must null-check and parse it itself.
	 */
	private String login_status;//————————————————以下是登录状态
	private String login_source;
	private String login_relationId;
	private String login_Id;
	private String login_name;
	private String login_logoUrl;
	private String login_type;
	private String login_publishStory;
	/**
	 * Unlike the other fields this name starts with a capital letter and lacks the login_ prefix,
	 * so setIsOneLogin assigns it without this because its parameter differs from it in case only.
	 */
	private String IsOneLogin;
	private String login_businessStatus;
	private String login_tCurrency;
	private String login_isLOHAS;
	private String login_medal;
	private String login_userGrade;
	
	
	
	

	
	
	public String getLogin_status() {
		return login_status;
	}
	public void setLogin_status(String login_status) {
		this.login_status = login_status;
	}
	public String getLogin_source() {
		return login_source;
	}
	public void setLogin_source(String login_source) {
		this.login_source = login_source;
	}
	public String getLogin_relationId() {
		return login_relationId;
	}
	public void setLogin_relationId(String login_relationId) {
		this.login_relationId = login_relationId;
	}
	public String getLogin_Id() {
		return login_Id;
	}
	public void setLogin_Id(String login_Id) {
		this.login_Id = login_Id;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getLogin_logoUrl() {
		return login_logoUrl;
	}
	public void setLogin_logoUrl(String login_logoUrl) {
		this.login_logoUrl = login_logoUrl;
	}
	public String getLogin_type() {
		return login_type;
	}
	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}
	public String getLogin_publishStory() {
		return login_publishStory;
	}
	public void setLogin_publishStory(String login_publishStory) {
		this.login_publishStory = login_publishStory;
	}
	public String getIsOneLogin() {
		return IsOneLogin;
	}
	public void setIsOneLogin(String isOneLogin) {
		IsOneLogin = isOneLogin;
	}
	public String getLogin_businessStatus() {
		return login_businessStatus;
	}
	public void setLogin_businessStatus(String login_businessStatus) {
		this.login_businessStatus = login_businessStatus;
	}
	public String getLogin_tCurrency() {
		return login_tCurrency;
	}
	public void setLogin_tCurrency(String login_tCurrency) {
		this.login_tCurrency = login_tCurrency;
	}
	
	
	public String getLogin_isLOHAS() {
		return login_isLOHAS;
	}
	public void setLogin_isLOHAS(String login_isLOHAS) {
		this.login_isLOHAS = login_isLOHAS;
	}
	public String getLogin_medal() {
		return login_medal;
	}
	public void setLogin_medal(String login_medal) {
		this.login_medal = login_medal;
	}
	public String getLogin_userGrade() {
		return login_userGrade;
	}
	public void setLogin_userGrade(String login_userGrade) {
		this.login_userGrade = login_userGrade;
	}
	/**
	 * Concatenates every field in declaration order; a null field prints as the word null instead
	 * of throwing, so a half-filled bean can still be logged. A new field must be added here by
	 * hand to appear in the output.
	 */
	@Override
	public String toString() {
		return "LoginBean [login_status=" + login_status + ", login_source="
				+ login_source + ", login_relationId=" + login_relationId
				+ ", login_Id=" + login_Id + ", login_name=" + login_name
				+ ", login_logoUrl=" + login_logoUrl + ", login_type="
				+ login_type + ", login_publishStory=" + login_publishStory
				+ ", IsOneLogin=" + IsOneLogin + ", login_businessStatus="
				+ login_businessStatus + ", login_tCurrency=" + login_tCurrency
				+ ", login_isLOHAS=" + login_isLOHAS + ", login_medal="
				+ login_medal + ", login_userGrade=" + login_userGrade + "]";
	}
	
}
