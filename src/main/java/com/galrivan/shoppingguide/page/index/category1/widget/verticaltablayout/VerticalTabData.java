/*
 * Holders for what one vertical tab shows: TabItem carries an immutable title, and TabBadge has no
 * fields.
 */
package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 竖向标签的数据：标题与角标。
 */
public class VerticalTabData {

    public static class TabItem {

        private final String title;

        public TabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TabBadge {
    }
}
