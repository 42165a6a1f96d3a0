/*
 * Shows a single text view reading the settings title as the whole content, with no layout
 * resource.
 */
package com.galrivan.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 设置页（暂只显示标题）。
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("设置");
        setContentView(title);
    }
}
