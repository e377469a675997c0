/*
 * Declares no members of its own, so it carries only BaseBean's fields.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;

public class GetMessageEntity extends BaseBean {
}
