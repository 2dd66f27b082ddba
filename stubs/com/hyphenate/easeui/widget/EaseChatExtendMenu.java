package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI 3.x kit's EaseChatExtendMenu (the kit is not served here): a GridView of
 * the items registered through EaseChatInputMenu.registerExtendMenuItem, each an icon over its
 * name; clicking one calls its listener with the item id.
 */
public class EaseChatExtendMenu extends GridView {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final List<MenuItem> items = new ArrayList<>();

    private final BaseAdapter itemAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItem item = items.get(position);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(item.nameRes);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            return view;
        }
    };

    public EaseChatExtendMenu(Context context) {
        super(context);
        setNumColumns(4);
        setAdapter(itemAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = items.get(position);
                item.listener.onClick(item.id, view);
            }
        });
    }

    /**
     * Package-private in this stub and taking only a string resource id, so code outside this
     * package can add items only through EaseChatInputMenu.registerExtendMenuItem, unlike the
     * kit's EaseChatExtendMenu, whose registerMenuItem is public and also takes a plain name
     * string.
     */
    void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        items.add(new MenuItem(nameRes, drawableRes, itemId, listener));
        itemAdapter.notifyDataSetChanged();
    }

    private static class MenuItem {
        final int nameRes;
        final int drawableRes;
        final int id;
        final EaseChatExtendMenuItemClickListener listener;

        MenuItem(int nameRes, int drawableRes, int id, EaseChatExtendMenuItemClickListener listener) {
            this.nameRes = nameRes;
            this.drawableRes = drawableRes;
            this.id = id;
            this.listener = listener;
        }
    }
}
