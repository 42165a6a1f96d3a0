/*
 * Reads the primary clip's first item as text, using the application-wide context, so callers pass
 * no context.
 */
package com.galrivan.shoppingguide.util.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.galrivan.shoppingguide.ShoppingGuideApplication;

/**
 * 剪贴板读取。
 */
public class ClipboardUtil {

    /**
     * @return the text of the primary clip's first item, "" when there is none
     */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) ShoppingGuideApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service, no clip, an empty clip or an item without text all end in
        // "". A caller cannot tell these apart from copied empty text.
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
