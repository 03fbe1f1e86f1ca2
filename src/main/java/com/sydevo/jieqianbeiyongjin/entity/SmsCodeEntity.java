/*
 * Fieldless Gson target for getSmsCode, so only the wrapper's code and msg are read.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class SmsCodeEntity {}
