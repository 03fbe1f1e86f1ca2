/*
 * Gson target for the getHomeList answer, which is a list of products.
 */
package com.sydevo.jieqianbeiyongjin.entity;

import java.util.List;

public class HomeMainEntity {
    public List<ProductEntity> list;
}
