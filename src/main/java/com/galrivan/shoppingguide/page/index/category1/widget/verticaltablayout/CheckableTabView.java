/*
 * Abstract FrameLayout base for tab views that also implement Checkable, leaving the checked-state
 * methods to subclasses.
 */
package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Tab View
 */

public abstract class CheckableTabView extends FrameLayout implements Checkable {

	public CheckableTabView(Context context) {
		super(context);
	}

}
