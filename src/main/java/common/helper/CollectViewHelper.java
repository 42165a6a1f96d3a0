/*
 * Adds a manage mode to the shared goods adapter, in which each row shows a check box, and tracks
 * the checked goods by id in one set. Replacing the data or switching the mode clears the set, so
 * each new list or mode starts with nothing checked. getChecked returns that live set itself.
 */
package common.helper;

import android.view.View;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.page.favorite.bean.ResponseCollect;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表的适配器：应用的商品列表项，管理模式下每项带勾选框，记下勾选的商品 id。
 */
public class CollectViewHelper extends GoodsAdapter {

    private final Set<String> checked = new HashSet<>();
    private boolean manage;

    @Override
    public void setData(List<NormGoodsBean> list) {
        checked.clear();
        super.setData(list);
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        checked.clear();
        notifyDataSetChanged();
    }

    /** 勾选或取消全部商品，onlyExpired 时只动已失效的 */
    public void check(boolean on, boolean onlyExpired) {
        for (NormGoodsBean goods : getData()) {
            // When onlyExpired is true, every item must be a ResponseCollect.DataBean. When it is
            // false, short-circuiting skips the cast.
            if (!onlyExpired || ((ResponseCollect.DataBean) goods).isExpired()) {
                if (on) {
                    checked.add(goods.getId());
                } else {
                    checked.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getChecked() {
        return checked;
    }

    @Override
    protected void onBindExtra(final Holder holder, int position) {
        final String id = getData().get(position).getId();
        holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checked.contains(id));
        // Reads the box's new state and updates the set without a rebind. The listener is replaced
        // on every bind, so a recycled holder always acts for its current id.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.check.isChecked()) {
                    checked.add(id);
                } else {
                    checked.remove(id);
                }
            }
        });
    }
}
