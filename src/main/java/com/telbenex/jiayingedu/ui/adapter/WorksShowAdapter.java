/*
 * Binds each works-feed entry (author name, time, avatar, text, praise and comment counts) into an
 * item layout. Inside each row it nests a three-column grid of the entry's images, shown by
 * WorksImageAdapter. The praise icon and the praise count color switch on the entry's thumb-up
 * flag. Taps are passed on through two listeners kept by the base adapter. The praise area and
 * share text go to onClickListener, while the comment count and the whole row go to
 * mOnItemClickListener, each with the position and the entry.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.WorksShowBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;
import com.telbenex.jiayingedu.widget.RecyclerViewForScrollView;

import java.util.List;

public class WorksShowAdapter extends BaseCloudAdapter<WorksShowBean.DataBean> {
    /**
     * 图片adapter
     */
    WorksImageAdapter adapter;
    /**
     * 网格佈局管理
     */
    GridLayoutManager mGridLayoutManager;
    public WorksShowAdapter(Context context, List<WorksShowBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        if (baseHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) baseHolder;
            // item and position are final, so the click handlers below act on the entry that was
            // bound at this moment.
            final WorksShowBean.DataBean item = mDatas.get(position);

            holder.tv_name.setText(item.getWorkerName());
            holder.tv_time.setText(item.getTime());

            FreeImageLoader.getInstance().display(mContext, holder.iv_avatar, item.getIconImageUrl());
            holder.tv_description.setText(item.getContent());
            // Counts are wrapped in the label text; for example, a praise count of 5 reads 点赞(5).
            holder.tv_praise_count.setText("点赞("+item.getPraiseCount()+")");
            holder.tv_comment_count.setText("评论("+String.valueOf(item.getCommentCount())+")");
            // A new grid manager and image adapter are built on every bind and stored in the
            // shared fields. Each row's lv_list keeps its own pair, but the fields only point at
            // the last row that was bound.
            mGridLayoutManager = new GridLayoutManager(mContext, 3);
            // The image paths become the grid's data; the tap handler in WorksImageAdapter casts
            // this list to ArrayList.
            adapter = new WorksImageAdapter(mContext, item.getImagePathsArray());
            holder.lv_list.setLayoutManager(mGridLayoutManager);
            holder.lv_list.setItemAnimator(new DefaultItemAnimator());
            holder.lv_list.setAdapter(adapter);
            // The thumb-up flag is kept as the icon's tag and must be non-null, since equals is
            // called on it. A flag equal to the string "0" shows the plain icon with the
            // description color. Any other value shows the focused icon with the top_bg color.
            holder.iv_praise.setTag(item.getIsThumbUp());
            if(holder.iv_praise.getTag().equals("0")){
                holder.iv_praise.setBackgroundResource(R.drawable.ic_works_praise);
                holder.tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_color_desc));
            }else{
                holder.iv_praise.setBackgroundResource(R.drawable.ic_works_praise_focus);
                holder.tv_praise_count.setTextColor(ContextCompat.getColor(mContext, R.color.top_bg));
            }
            // The praise area and the share text both report to onClickListener with the tapped
            // view, so the listener tells them apart by v.
            holder.ll_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null){
                        onClickListener.OnClickListener(v,position,item);
                    }
                }
            });

            holder.tv_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        // Comment taps pass holder.itemView rather than the count view, so the
                        // listener gets the same view as for a tap on the whole row.
                        mOnItemClickListener.onItemClick(holder.itemView,position,item);
                    }
                }
            });

            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null){
                        onClickListener.OnClickListener(v,position,item);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v,position,item);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // Inflated without a parent; the ViewHolder then binds its ten views from this layout.
        View view = mInflater.inflate(R.layout.item_works_show, null);
        return new ViewHolder(view);
    }

    /**
     * Holds one feed row's views; ButterKnife.bind fills the fields through
     * WorksShowAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        CustomTextView tv_name;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        @BindView(R.id.tv_description)
        CustomTextView tv_description;
        @BindView(R.id.tv_share)
        CustomTextView tv_share;
        @BindView(R.id.iv_avatar)
        CustomImageView iv_avatar;
        @BindView(R.id.tv_praise_count)
        CustomTextView tv_praise_count;
        @BindView(R.id.tv_comment_count)
        CustomTextView tv_comment_count;

        @BindView(R.id.lv_list)
        RecyclerViewForScrollView lv_list;

        @BindView(R.id.iv_praise)
        CustomImageView iv_praise;
        @BindView(R.id.ll_praise)
        LinearLayout ll_praise;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
