/*
 * Copies eight views from a layout into the matching fields of an IndexDdqNewFragment and clears
 * them again. bind looks up each id in the source through the finder, casts the result to the
 * field's type and assigns it; unbind sets the same eight fields to null. The fragment's
 * onDestroyView reaches unbind through ButterKnife.unbind, so the two methods must list the same
 * fields.
 */
package com.galrivan.shoppingguide.page.index.ddq;

import com.dataoke.shoppingguide.app768227.R;

public class IndexDdqNewFragment$$ViewBinder<T extends com.galrivan.shoppingguide.page.index.ddq.IndexDdqNewFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      final Object source) {
    android.view.View view;
    // findRequiredView fails with a message built from the quoted field description when the id is
    // absent, so every one of these views must exist in the layout.
    view = (android.view.View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = (android.view.View) finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
    target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
    view = (android.view.View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (android.view.View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = (android.view.View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = (android.view.View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = (android.view.View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(final T target) {
    // Dropping these references lets the destroyed view hierarchy be collected; any field added to
    // bind needs a matching line here.
    target.relativeTabBac = null;
    target.recIndicator = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
