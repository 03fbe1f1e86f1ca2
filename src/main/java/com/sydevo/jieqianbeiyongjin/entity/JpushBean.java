/*
 * Fieldless Gson target for JGHuanXin, so Gson ignores any data in the answer.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class JpushBean {}
