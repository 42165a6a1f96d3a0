/*
 * Holds one goods item, with getters only and no setters; the after-coupon price is worked out on
 * each call rather than stored.
 */
package com.galrivan.shoppingguide.model;

/**
 * 商品列表中的一件商品。
 */
public class NormGoodsBean {

    private String id;
    private String title;
    /** 券前价 */
    private double price;
    /** 优惠券面额 */
    private double coupon;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    /** 券后价 */
    public double getAfterCouponPrice() {
        // E.g. a price of 30 with a coupon of 10 gives 20.
        return price - coupon;
    }
}
