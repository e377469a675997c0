/*
 * Common response envelope carrying a numeric code and a message. getCodeByName turns the code
 * into text by looking up a string resource named code_<code> through reflection on R.string.
 */
package com.pelmetor.jiuniantongchuang.bean;

import android.content.Context;

import com.pelmetor.jiuniantongchuang.R;

import java.lang.reflect.Field;

public class BaseBean {

	private String msg;
	private int code;
	
	
	public BaseBean(int code, String msg) {
		super();
		this.code = code;
		this.msg = msg;
	}
	
	public BaseBean(){
		
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}


	/**
	 * For example, code 200 reads R.string.code_200. If no such field exists or the lookup fails,
	 * the exception is printed and an empty string is returned.
	 */
	public String getCodeByName(Context context){
		String msg = "";
		try {
	     msg = context.getResources().getString(getResourceId(getCode()));
	    } catch (Exception e) {
	     e.printStackTrace();
	    }
		return msg;
		
	}
	
	// 通过反射取得 R.string.code_<code> 的资源ID
	private  int getResourceId(int idsValue) throws Exception {
	    Field field;
	    field = R.string.class.getField("code_"+idsValue);
	    // The field is static, so the instance passed to getInt is ignored.
	    return field.getInt(new R.string());
	}

}
