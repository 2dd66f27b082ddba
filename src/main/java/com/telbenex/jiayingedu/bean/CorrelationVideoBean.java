/*
 * Empty class with no fields or methods.
 */
package com.telbenex.jiayingedu.bean;

public class CorrelationVideoBean {
}
