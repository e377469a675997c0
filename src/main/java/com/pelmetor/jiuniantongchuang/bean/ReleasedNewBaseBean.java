/*
 * Holds only a logo picture string. ReleasedNewBean embeds it as tCompCompanyBase and serializes
 * it with itself.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class ReleasedNewBaseBean implements Serializable {
	private String logoPic;

	public String getLogoPic() {
		return logoPic;
	}

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	
}
