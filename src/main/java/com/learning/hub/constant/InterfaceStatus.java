/*
 * Holds the string status code "1", named as the interface success value.
 */
package com.learning.hub.constant;

/**
 * 接口状态
 */
public class InterfaceStatus {

    public static final String STATUS_SUCCESS = "1";

}
