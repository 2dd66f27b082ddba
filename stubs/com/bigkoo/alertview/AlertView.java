/*
 * Builds a platform AlertDialog holding a column of buttons, which only a button tap closes, where
 * the library draws its own overlay view.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bigkoo AlertView (the library is not served here): show() opens a dialog with the
 * title, the message and one button per label, in the order destructive..., others..., cancel.
 * A tap closes it and calls onItemClick(this, position) (cancel: -1). Any of the labels may be null.
 */
public class AlertView {

    private static final int CANCELPOSITION = -1;

    public enum Style {
        Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener onItemClickListener;

    /**
     * The style argument is ignored in this stub; the library uses it to choose between alert and
     * action-sheet layouts.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                items.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                items.add(s);
            }
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(buttons)
                .setCancelable(false)
                .create();
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, dialog, items.get(i), i);
        }
        if (cancel != null) {
            addButton(buttons, dialog, cancel, CANCELPOSITION);
        }
        dialog.show();
    }

    private void addButton(LinearLayout buttons, final AlertDialog dialog, String label, final int position) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
