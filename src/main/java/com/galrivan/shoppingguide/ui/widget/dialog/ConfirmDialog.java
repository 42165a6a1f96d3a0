/*
 * Builds a dialog entirely in code, with no layout resource: a padded message above one row of a
 * negative and a positive button. Callers set the message and both buttons on the Builder, then
 * call create(), which assembles the views and wires each button to its listener. Because the
 * constructor is private, create() is the only place a dialog is made. A click passes the dialog
 * and its DialogInterface button constant to the listener. Nothing here dismisses the dialog on
 * click, so a listener that wants it closed must dismiss it itself.
 */
package com.galrivan.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.shoppingguide.util.common.DensityUtil;

/**
 * 确认对话框：一段消息，下方左为否定、右为肯定按钮。
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // 16dp in pixels for this screen, for example 32 px at density 2.0, applied to all
            // four sides of the message.
            int padding = DensityUtil.dip2px(16);
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setPadding(padding, padding, padding, padding);
            LinearLayout buttons = new LinearLayout(context);
            // A new LinearLayout is horizontal and places children left to right, so adding the
            // negative button first puts it on the left.
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(tvMessage);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Adds an equal-width button that calls the listener with the dialog and which.
         */
        private void addButton(LinearLayout buttons, final ConfirmDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button whose listener was never set is still shown but does nothing when
                    // clicked.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            // A width of 0 with weight 1 makes the buttons split the row equally, whatever their
            // text.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
