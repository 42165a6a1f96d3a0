/*
 * Holds the app/version answer: the latest version name, compared segment by segment with the
 * installed one, and the package file name appended to BASE_URL + "apk/" for download.
 */
package com.galrivan.shoppingguide.page.index.personal.bean;

import com.galrivan.shoppingguide.net.ApiResponse;

/**
 * 版本接口的返回值：最新版本名与其安装包。
 */
public class ResponseVersion extends ApiResponse<ResponseVersion.DataBean> {

    public static class DataBean {

        private String name;
        private String apk;

        public String getName() {
            return name;
        }

        public String getApk() {
            return apk;
        }
    }
}
