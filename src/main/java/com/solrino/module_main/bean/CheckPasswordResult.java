/*
 * A BaseResponse whose payload is a String, with no members of its own.
 */
package com.solrino.module_main.bean;

import app.session.BaseResponse;

public class CheckPasswordResult extends BaseResponse<String> {

}
