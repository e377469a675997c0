/*
 * Plain holder of a logo picture reference and an address, both strings. It is neither
 * Serializable nor a BaseBean envelope.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class ConcernedNewBaseBean {

	private String logoPic;
	private String address;
	public String getLogoPic() {
		return logoPic;
	}
	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	
	
}
