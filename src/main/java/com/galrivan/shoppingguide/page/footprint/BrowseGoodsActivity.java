/*
 * Shows a screen whose only content is a TextView reading "my footprint"; it inflates no layout
 * and loads no data.
 */
package com.galrivan.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 我的足迹：浏览过的商品（暂只显示标题）。
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的足迹");
        setContentView(title);
    }
}
