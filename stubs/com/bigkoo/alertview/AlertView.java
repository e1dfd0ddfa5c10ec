// Stand-in for the AlertView library (com.bigkoo.alertview): a plain dialog with the title, the
// message, one button per destructive then other item and the cancel button; a tap tells the
// listener and closes it.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final LinearLayout layout;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // This stub shows a platform Dialog, unlike the AlertView library, which adds its own
        // overlay view with animations to the activity's content.
        dialog = new Dialog(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        for (String text : new String[]{title, msg}) {
            if (text != null) {
                TextView textView = new TextView(context);
                textView.setText(text);
                layout.addView(textView);
            }
        }
        int position = 0;
        for (String[] items : new String[][]{destructive, others}) {
            for (int i = 0; items != null && i < items.length; i++) {
                addButton(items[i], position++, onItemClickListener);
            }
        }
        if (cancel != null) {
            addButton(cancel, -1, onItemClickListener);
        }
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
    }

    private void addButton(String text, int position, OnItemClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, position);
            }
            dismiss();
        });
        layout.addView(button);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
