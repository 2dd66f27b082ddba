/*
 * Plain holder for one extend-menu entry: icon resource, label, numeric id and click listener.
 */
package com.telbenex.jiayingedu.easemob.bean;

import com.hyphenate.easeui.widget.EaseChatExtendMenu;

public class ChatMenuItemModel {

    public int image;
    public String name;
    public int id;

    public EaseChatExtendMenu.EaseChatExtendMenuItemClickListener clickListener;
}
