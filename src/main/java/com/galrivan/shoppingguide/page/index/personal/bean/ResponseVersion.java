package com.galrivan.shoppingguide.page.index.personal.bean;

/**
 * 版本接口的返回值：最新版本名与其安装包。
 */
public class ResponseVersion {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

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
