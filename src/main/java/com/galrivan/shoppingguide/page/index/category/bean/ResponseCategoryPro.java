/*
 * Receives the super-category reply: a status and a list of level-1 categories, each with a
 * banner, a jump target and its sub-categories.
 */
package com.galrivan.shoppingguide.page.index.category.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级分类接口的返回值。
 */
public class ResponseCategoryPro {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一级分类 */
    public static class DataBean {

        private String cid;
        private String name;
        private String banner;
        /**
         * jump_type and jump_value together say where a tap on the banner leads; this class does
         * not interpret their codes.
         */
        private int jump_type;
        private String jump_value;
        /**
         * Gson builds DataBean through its no-argument constructor, so a reply without a sub_class
         * key keeps this empty list instead of null.
         */
        private List<SubClassBean> sub_class = new ArrayList<>();

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /** 子分类 */
        public static class SubClassBean {

            /**
             * Each sub-category carries its own name, icon and jump target, like its parent's
             * banner.
             */
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
