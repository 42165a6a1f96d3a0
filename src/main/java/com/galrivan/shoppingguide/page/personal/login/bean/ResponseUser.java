/*
 * Holds the user answer shared by user/login and user/info: the login screen stores uid and name,
 * and the personal page shows saving.
 */
package com.galrivan.shoppingguide.page.personal.login.bean;

import com.galrivan.shoppingguide.net.ApiResponse;

/**
 * 登录接口与用户信息接口的返回值：用户。
 */
public class ResponseUser extends ApiResponse<ResponseUser.DataBean> {

    public static class DataBean {

        private String uid;
        private String name;
        /** 已省金额（元） */
        private double saving;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public double getSaving() {
            return saving;
        }
    }
}
