/*
 * Response wrapper that adds one ScheduleBaseListbean payload, held in data, to BaseBean's fields.
 */
package com.pelmetor.jiuniantongchuang.bean;

@SuppressWarnings("all")
public class ScheduleBaseBean extends BaseBean {

    private ScheduleBaseListbean data;

    public void setData(ScheduleBaseListbean data) {
        this.data = data;
    }

    public ScheduleBaseListbean getData() {
        return data;
    }

}
