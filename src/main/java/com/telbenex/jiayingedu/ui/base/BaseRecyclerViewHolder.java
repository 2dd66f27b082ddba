/*
 * A plain RecyclerView holder type, returned by the adapters' createView and taken by
 * showViewHolder.
 */
package com.telbenex.jiayingedu.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
