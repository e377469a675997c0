package com.pelmetor.jiuniantongchuang.bean;

/**
 * Holds only the logo reference, which stays null until set.
 */
public class ReleasedNewBaseBean {
	private String logoPic;

	public String getLogoPic() {
		return logoPic;
	}

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	
}
