/*
 * Base for form objects: makes them Serializable and adds two boolean flags, false by default,
 * that fastjson leaves out of JSON output.
 */
package com.obnolia.common.base.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 所有Form都继承此类
 */
public abstract class Form implements Serializable {

    private static final long serialVersionUID = -8382548723582459523L;

    @JSONField(serialize = false)
    public boolean closeCurrentPage = false;

    /**
     * 打开新的任务栈
     */
    @JSONField(serialize = false)
    public boolean isOpenNewTask = false;
}
