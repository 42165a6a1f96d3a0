/*
 * Shows the goods found for a keyword: start passes the keyword as an extra, onCreate puts it in
 * the header, sets a two-column grid and requests the search/goods route. The answer's list fills
 * the adapter and the empty label appears when it has no items; a failed request reuses that label
 * with a load-failed text.
 */
package com.galrivan.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.net.ApiResponse;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果页: 关键字的商品 (标题含它, 或它所指分类的商品; 搜索页与分类页共用); 没有时显示提示。
 */
public class SearchResultActivity extends AppCompatActivity {

    /**
     * Extra key under which start stores the keyword read back in onCreate.
     */
    public static final String EXTRA_KEYWORD = "keyword";

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Read from the extra set by start; the header shows it as given.
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        final TextView empty = (TextView) findViewById(R.id.tv_search_result_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_search_result);
        // Two goods per row.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        final GoodsAdapter adapter = new GoodsAdapter();
        list.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("search/goods"));
        // The keyword is encoded like the route before buildParams.
        params.put("keyword", ApiParamUtil.encode(keyword));
        ApiClient.getService(ApiClient.BASE_URL).searchGoods(ApiParamUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> answer) {
                        adapter.setData(answer.getData());
                        // An empty list keeps the grid blank and shows the label; any items hide
                        // it.
                        empty.setVisibility(answer.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The same label doubles as the error message, so no separate error view
                        // is needed.
                        empty.setText("加载失败");
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }
}
