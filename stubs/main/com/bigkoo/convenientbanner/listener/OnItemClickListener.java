package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item click listener (only the interface is used).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
