package com.pelmetor.jiuniantongchuang.bean;

/**
 * 修改了的用户信息（保存结果 SaveUserDateEntity 的 data）。
 */
public class ModifyUserDataBean {
}
