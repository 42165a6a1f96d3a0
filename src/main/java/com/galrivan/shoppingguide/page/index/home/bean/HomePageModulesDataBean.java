package com.galrivan.shoppingguide.page.index.home.bean;

/** 首页模块数据项 Bean */
public class HomePageModulesDataBean {
}
