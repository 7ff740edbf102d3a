/*
 * Holds one purchasable product with its price, coin amount, display price and sort ordinal.
 */
package com.calnolor.android.ryapi.bean;

public class Product {
    public String product_id;
    public Object title;
    public String description;
    public String coin;
    public int price;
    public int ordinal;
    public int del_flag; // 1 yes
    public String show_price;
}
