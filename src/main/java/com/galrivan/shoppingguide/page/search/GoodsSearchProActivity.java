/*
 * Hosts the in-site and whole-web search fragments in one frame and switches between them from two
 * text switches. select adds a fragment on its first use and afterwards only hides and shows, so
 * each keeps its state, and it drives setUserVisibleHint so only the shown fragment reports itself
 * visible.
 */
package com.galrivan.shoppingguide.page.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;

/**
 * 搜索页: 站内搜索 (DtkSearchFragment) 与全网搜索 (AllSearchFragment), 顶部切换, 一次显示一个。
 * Intent 的 intent_search_data_from (Goods_Search_Hot_New) 是搜索框的提示词。
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    /**
     * Index 0 is in-site and 1 whole-web, matching the order of switches.
     */
    private final Fragment[] fragments = {DtkSearchFragment.newInstance("search_dtk"),
            AllSearchFragment.newInstance("search_all")};
    private TextView[] switches;
    /**
     * -1 until the first select, so that call hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_pro);
        switches = new TextView[]{(TextView) findViewById(R.id.tv_search_switch_dtk),
                (TextView) findViewById(R.id.tv_search_switch_all)};
        for (int i = 0; i < switches.length; i++) {
            final int index = i;
            switches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    /**
     * 隐藏当前的Fragment, 显示 (第一次时添加) 选中的, 并标记为可见
     */
    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            fragments[current].setUserVisibleHint(false);
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            // Start with the hint false so the fragment does not act as visible before the
            // transaction runs; it becomes true at the end.
            fragments[index].setUserVisibleHint(false);
            transaction.add(R.id.frame_search_content, fragments[index]);
        }
        // Runs synchronously, so isAdded is true on the next select and the fragment is attached
        // before it is marked visible.
        transaction.commitNowAllowingStateLoss();
        current = index;
        for (int i = 0; i < switches.length; i++) {
            switches[i].setTextColor(i == index ? getResources().getColor(R.color.color_goods_detail_name_lab)
                    : Color.DKGRAY);
        }
        fragments[index].setUserVisibleHint(true);
    }
}
