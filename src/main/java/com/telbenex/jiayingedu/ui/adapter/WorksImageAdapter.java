/*
 * Shows a list of image paths as photo tiles in a RecyclerView. Each tile is built from the item
 * layout, and its picture is loaded from its path. Tapping a tile opens ShowImageActivity with the
 * whole path list and that tile's position, so the viewer starts at the tapped image.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.ShowImageActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class WorksImageAdapter extends BaseCloudAdapter<String> {

    public WorksImageAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // mDatas.get(position) gives this tile's path, and the loader fills iv_photo from it.
            FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, mDatas.get(position));
            viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs mDatas to be an ArrayList, or the tap throws
                    // ClassCastException. Passing position lets the viewer open at the tapped
                    // image, for example index 2 of 5.
                    ShowImageActivity.startActivity(mContext, (ArrayList<String>) mDatas, position);
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_works_show_image, null);
        return new ViewHolder(view);
    }

    /**
     * The tile holder; ButterKnife.bind fills iv_photo through the matching ViewBinding class when
     * the holder is built.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
