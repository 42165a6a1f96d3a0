/*
 * Groups one home-page module: a name string, a type string, one HomePageModulesInfoBean of
 * settings and a list of HomePageModulesDataBean entries, with accessors that read and write these
 * four fields directly.
 */
package com.galrivan.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块列表项 Bean
 */

public class HomePageModulesListBean {

    /**
     * None of the four fields has an initializer, so each starts as null, and callers must check
     * module_info and module_data before using them.
     */
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
