/*
 * Gson target shared by the product, order and loan type lists.
 */
package com.sydevo.jieqianbeiyongjin.entity;

import java.util.List;

public class ProductListEntity {
    public List<ProductEntity> list;
}
