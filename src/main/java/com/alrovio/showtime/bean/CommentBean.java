/*
 * Serializable holder for one comment, with every value a string: comment id, the commenting
 * user's id and name, a parent user id and name, logo URL, type, content and creation date.
 * Getters and setters are plain. The two all-field constructors differ only in whether CreateDate
 * is set, and toString prints all nine fields, with null ones shown as the text null.
 */
package com.alrovio.showtime.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {
	private String CommentId;
	private String UserId;
	private String CreateDate;
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getCommentId() {
		return CommentId;
	}
	public void setCommentId(String commentId) {
		CommentId = commentId;
	}
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
    @Override
    public String toString() {
        return "CommentBean [CommentId=" + CommentId + ", UserId=" + UserId + ", UserName=" + UserName + ", ParentUserId="
                + ParentUserId + ", ParentUserName=" + ParentUserName + ", LogoUrl=" + LogoUrl + ", Type=" + Type + ", Content="
                + Content + ", CreateDate=" + CreateDate + "]";
    }
    private String UserName;
	private String ParentUserId;
	private String ParentUserName;
	private String LogoUrl;
	private String Type;
	private String Content;
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getParentUserId() {
		return ParentUserId;
	}
	public void setParentUserId(String parentUserId) {
		ParentUserId = parentUserId;
	}
	public String getParentUserName() {
		return ParentUserName;
	}
	public void setParentUserName(String parentUserName) {
		ParentUserName = parentUserName;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	/**
	 * Leaves every field null for filling through the setters.
	 */
	public CommentBean() {
		super();
	}
	public CommentBean(String commentId, String userId, String userName, String parentUserId, String parentUserName, String logoUrl, String type, String content,String CreateDate) {
		super();
		CommentId = commentId;
		UserId = userId;
		UserName = userName;
		ParentUserId = parentUserId;
		ParentUserName = parentUserName;
		LogoUrl = logoUrl;
		Type = type;
		Content = content;
		// The parameter shares the field's name, so this. is needed; without it the parameter
		// would be assigned to itself and CreateDate would stay null.
		this.CreateDate=CreateDate;
	}
	/**
	 * Same argument order as the constructor above minus the date, which stays null.
	 */
	public CommentBean(String commentId, String userId, String userName, String parentUserId, String parentUserName, String logoUrl, String type, String content) {
		super();
		CommentId = commentId;
		UserId = userId;
		UserName = userName;
		ParentUserId = parentUserId;
		ParentUserName = parentUserName;
		LogoUrl = logoUrl;
		Type = type;
		Content = content;
	}
}
