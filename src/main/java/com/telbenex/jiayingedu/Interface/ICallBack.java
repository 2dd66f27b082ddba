/*
 * Generic callback carrying a typed success result, or a failure's code, message and type.
 */
package com.telbenex.jiayingedu.Interface;

public interface ICallBack<T> {

    void onSuccess(String code, String hint, T t);

    void onFailure(String errorCode, String message, String type);
}
