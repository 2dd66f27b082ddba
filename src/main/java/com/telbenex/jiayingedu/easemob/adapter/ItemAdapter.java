/*
 * Feeds a list of ChatMenuItemModel into an AdapterView: count and items come straight from the
 * list, the id is the position, and getView reuses convertView and rebinds its icon, name and
 * click handler each time.
 */
package com.telbenex.jiayingedu.easemob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.easemob.bean.ChatMenuItemModel;

import java.util.List;

/**
 * Grid cells of the chat extend menu: icon and name of each item; a tap calls the item's
 * clickListener with its id. Items without a listener are empty placeholder cells.
 */
public class ItemAdapter extends BaseAdapter {

    private Context context;
    private List<ChatMenuItemModel> itemModels;

    public ItemAdapter(Context context, List<ChatMenuItemModel> itemModels) {
        this.context = context;
        // The list is kept by reference, so changes to it show only after the adapter is told its
        // data changed.
        this.itemModels = itemModels;
    }

    @Override
    public int getCount() {
        return itemModels.size();
    }

    @Override
    public ChatMenuItemModel getItem(int position) {
        return itemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_menu, parent, false);
        }
        final ChatMenuItemModel model = itemModels.get(position);
        ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // An image of 0 means no resource; the drawable is cleared so a reused cell does not keep
        // the previous item's icon.
        if (model.image != 0) {
            iv_image.setImageResource(model.image);
        } else {
            iv_image.setImageDrawable(null);
        }
        tv_name.setText(model.name);
        // A new listener is set on every bind so a reused cell reports the model now in it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.clickListener != null) {
                    model.clickListener.onClick(model.id, v);
                }
            }
        });
        return convertView;
    }
}
