/*
 * Two-string credential holder that is not Serializable; the logged-out state is both fields null.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 登录凭证（登录返回的 data.tokenModel）。
 * 请求头 authorization 为 userId + "_" + token，未登录时两者都为 null。
 */
public class ModelBean {

	private String userId;
	/**
	 * Placed after the underscore, so userId 42 and token abc give the header 42_abc.
	 */
	private String token;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}

}
