/*
 * Models a paged response whose payload lists coupon counts over time. The top level holds status,
 * page, size, total, server_time and cac_id alongside a DataBean, and DataBean holds a list of
 * TotalSavingBean entries, each a pair of time and coupon_num. Every accessor copies its value
 * straight in or out with no validation.
 */
package com.galrivan.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 功能描述：优惠券数量返回值Bean
 */

public class ResponseGetCouponTimes {

    private int status;
    private int page;
    private int size;
    private int total;
    /**
     * server_time and each entry's time are longs, and this class fixes no unit for them, so the
     * code reading them must agree on one.
     */
    private long server_time;
    private String cac_id;
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * DataBean is a static nested class, so it can be created without a ResponseGetCouponTimes
     * instance; its total_saving list starts as null.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            private long time;
            /**
             * coupon_num is a long, like time, so counts beyond the int range still fit.
             */
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
