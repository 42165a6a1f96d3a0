package com.galrivan.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 搜索结果页: 标题含关键字的商品 (搜索页与分类页共用)。
 */
public class SearchResultActivity extends AppCompatActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_KEYWORD));
        setContentView(title);
    }
}
