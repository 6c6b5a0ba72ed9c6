/*
 * Builds a subscription key as source_id, e.g. source "a" and id "7" give "a_7".
 */
package me.gold.day.android.tools;

import cn.calrenor.day.entity.Optional;

public class ProductUtils {

    /**
     * 品种的订阅键: 来源_编号
     */
    public static String getSubKey(Optional product) {
        return product.getSource() + "_" + product.getId();
    }
}
