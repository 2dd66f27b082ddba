package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the EaseUI 3.x kit's EaseChatRow (the kit is not served here): the row view of one
 * message in EaseChatMessageList. The constructor calls onInflateView() (inflate the row's layout
 * into this view with inflater) and onFindViewById(); the list then calls setUpView(), which calls
 * onSetUpView() (show the message) and onUpdateView() (show its state).
 */
public abstract class EaseChatRow extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflateView();
        onFindViewById();
    }

    public void setUpView() {
        onSetUpView();
        onUpdateView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();
}
