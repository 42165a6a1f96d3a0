package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Tab数据适配器
 */


public interface VerticalTabAdapter {
	// 获取Tab数量
	int getItemCount();

	// 获取Tab Weight
	int getItemWeight(int position);

	// 获取Tab ItemHeight
	int getItemHeight( int position);

	// 获取 TabItem
	VerticalTabData.TabItem getTabItem(int position);

	// 获取 TabBadge
	VerticalTabData.TabBadge getTabBadge(int position);
}
