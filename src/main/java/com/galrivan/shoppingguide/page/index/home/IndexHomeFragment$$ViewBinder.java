/*
 * Connects an IndexHomeFragment to its layout. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. unbind clears the
 * same fields. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so these fields hold views only between those two calls.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.view.View;

import com.dataoke.shoppingguide.app768227.R;

/**
 * Generic over T so the same binder serves IndexHomeFragment or any subclass of it. It writes the
 * fragment's package-visible fields directly, which is why it sits in the fragment's package.
 */
public class IndexHomeFragment$$ViewBinder<T extends com.galrivan.shoppingguide.page.index.home.IndexHomeFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        view = (View) finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view, R.id.linear_title_foot, "field 'linearTitleFoot'");
        view = (View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = (View) finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view, R.id.linear_tab_pick, "field 'linear_tab_pick'");
        view = (View) finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view, R.id.tv_tab_pick, "field 'tv_tab_pick'");
        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        // The draggable float ad view, its close control and its image are bound together. The
        // fragment hands them out through getDragFloatView, getFloatCloseLayout and
        // getFloatImageView.
        view = (View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        view = (View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
        view = (View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
        // viewCutLineIndicator is declared as a plain View, so the found view is stored without
        // the castView step.
        view = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    @Override public void unbind(T target) {
        // Nulls every field that bind assigned, sixteen in all, so the fragment keeps no bound
        // view references after its view is destroyed.
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
