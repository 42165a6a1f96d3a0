/*
 * Fills the eight view fields of a HomeCategoryFragment from views found by resource id under a
 * source object, and clears them again. bind looks up and type-checks each view in turn. unbind
 * sets the same eight fields back to null, so after the fragment's view is destroyed the fragment
 * keeps no references to it.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galrivan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment> implements ButterKnife.ViewBinder<T>
{
    /**
     * Every lookup uses findRequiredView, which is given a field description for its error
     * message. If the layout lacks any of these ids, binding fails at once instead of leaving a
     * field null; castView then checks that the view has the declared widget type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The goods grid is bound through the swipe_target id, the same id the SwipeToLoadLayout
        // content view carries in this layout.
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Nulls exactly the fields that bind assigned; HomeCategoryFragment reaches this through
     * ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target)
    {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
