/*
 * One product as Gson reads it: a numeric id and a display name.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class ProductEntity {
    public int id;
    public String name;
}
