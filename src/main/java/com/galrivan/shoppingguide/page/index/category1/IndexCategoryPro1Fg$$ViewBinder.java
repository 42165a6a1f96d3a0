/*
 * Copies eight views from the inflated layout into the fragment's fields and clears them again.
 * bind finds each view by its id through the ButterKnife finder, casts it to the field's widget
 * type and assigns it; unbind sets the same eight fields back to null. The fragment relies on that
 * null state to tell whether its view has been destroyed.
 */
package com.galrivan.shoppingguide.page.index.category1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app768227.R;

/**
 * The generic bound lets one binder serve IndexCategoryPro1Fg and any subclass; ButterKnife picks
 * it by the "$$ViewBinder" name suffix.
 */
public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when the id is missing, so a
     * layout without any of these views fails here instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // 搜索
        target.linearSearchKeywordBac = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"),
                R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"
        );

        target.tvSearch = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"),
                R.id.tv_search_keyword, "field 'tvSearch'"
        );


        // linearLoading is the field the network callback checks for null to detect an unbound,
        // destroyed view.
        target.linearLoading = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'"
        );

        target.linearCategoryBase = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"),
                R.id.linear_category_base, "field 'linearCategoryBase'"
        );
        target.imageErrorReminder = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'"
        );

        target.tvErrorReminder = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'"
        );


        // btnErrorReload only gets its click listener when the error view is shown, not here.
        target.btnErrorReload = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'"
        );

        target.linearErrorReload = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'"
        );

    }

    /**
     * Called from ButterKnife.unbind in onDestroyView; it clears the same eight fields that bind
     * set.
     */
    @Override
    public void unbind(T target) {
        // After these assignments, null checks on these fields in the fragment mean the view is
        // gone.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
