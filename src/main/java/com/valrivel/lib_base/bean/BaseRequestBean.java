package com.valrivel.lib_base.bean;

/**
 * Response wrapper of the portal APIs: code ("200" on success), message and the payload in data.
 */
public class BaseRequestBean<T> extends BaseUserResponse<T> {
}
