/*
 * Shows one category page as a RecyclerView built in code rather than inflated. newInstance copies
 * the rows into the fragment arguments, and onCreateView reads them back into a three-column grid
 * whose span lookup widens every row that is not a sub-category to a full line. ItemAdapter uses
 * item_type as the view type: it adjusts the one shared row layout per type when a holder is
 * created, and wires taps to SearchResultActivity when a row is bound.
 */
package com.galrivan.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.galrivan.shoppingguide.page.search.SearchResultActivity;
import com.galrivan.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级分类右侧的一页：标题(4)、横幅(2)整行，子分类(1)三列网格；点横幅或子分类去搜索它的 jump_value。
 */
public class CategoryLevel2Fg extends Fragment {

    private static final int SPAN = 3;

    /**
     * The list is copied into an ArrayList because a Bundle needs a Serializable, and the copy is
     * unaffected by later adds or removes in the caller's list.
     */
    public static CategoryLevel2Fg newInstance(List<CategoryLevel2> items) {
        Bundle args = new Bundle();
        args.putSerializable("items", new ArrayList<>(items));
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows come back from the arguments, so they survive when the system re-creates the
        // fragment.
        final List<CategoryLevel2> items = (List<CategoryLevel2>) getArguments().getSerializable("items");
        RecyclerView recyclerView = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // E.g. rows of types 4, 1, 1, 1, 1, 2 lay out as a title line, then three cells,
                // then one cell alone, then the banner on its own line.
                return items.get(position).getItem_type() == 1 ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ItemAdapter(items));
        return recyclerView;
    }

    private static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<CategoryLevel2> items;

        ItemAdapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Separate view types give separate holder pools, so a holder reshaped for a title or
            // banner is never reused for a cell.
            return items.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.image_category_level2);
            TextView text = (TextView) view.findViewById(R.id.tv_category_level2);
            // Type 1, and any unknown type, keeps the layout as inflated.
            if (viewType == 4) {
                //标题: 只有文字
                image.setVisibility(View.GONE);
                // setTextSize with a plain float takes sp units.
                text.setTextSize(14);
                ((LinearLayout) view).setGravity(Gravity.LEFT);
            } else if (viewType == 2) {
                //横幅: 整行图片
                image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 90 dp is converted to pixels for the current screen density.
                image.getLayoutParams().height = DensityUtil.dip2px(90.0);
                text.setVisibility(View.GONE);
            }
            // An anonymous holder is enough because binding looks its views up again by id.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The title is set for every type, including banners whose text view is hidden.
            final CategoryLevel2 item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_category_level2)).setText(item.getTitle());
            // Titles get no listener. Because holders are pooled per view type, a title holder
            // never picks up a listener from another row.
            if (item.getItem_type() != 4) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's jump_value is the keyword passed to the search page.
                        SearchResultActivity.start(v.getContext(), item.getJump_value());
                    }
                });
            }
        }
    }
}
