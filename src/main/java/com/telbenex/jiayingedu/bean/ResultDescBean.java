/*
 * Holds one resultDesc string, read and written through a getter and setter.
 */
package com.telbenex.jiayingedu.bean;

/**
 * <error>信息返回内容
 */

public class ResultDescBean {
    private String resultDesc;

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
