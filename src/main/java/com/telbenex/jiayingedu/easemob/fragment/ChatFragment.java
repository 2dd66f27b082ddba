/*
 * Chat screen built on the library's EaseChatFragment that also acts as its own helper, swapping
 * in custom message rows and a custom extend menu. setUpView registers the helper and hides the
 * title bar before the parent builds the view. It then fills itemModels and replaces the parent's
 * extend-menu adapter with an ItemAdapter over them. registerExtendMenuItem installs a custom
 * primary input menu instead of registering menu items, and the row provider maps text, image and
 * voice messages to the app's own row widgets. Most helper callbacks have empty bodies or return
 * false.
 */
package com.telbenex.jiayingedu.easemob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.easemob.adapter.ItemAdapter;
import com.telbenex.jiayingedu.easemob.bean.ChatMenuItemModel;
import com.telbenex.jiayingedu.easemob.widget.ChatPrimaryMenu;
import com.telbenex.jiayingedu.easemob.widget.ChatRowImage;
import com.telbenex.jiayingedu.easemob.widget.ChatRowText;
import com.telbenex.jiayingedu.easemob.widget.ChatRowVoice;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Ids stored on the camera and photo menu models by getMenuItem.
     */
    private static final int ITEM_CAMERA = 1;
    private static final int ITEM_PHOTO = 2;

    private static final int REQUEST_CODE_CAMERA = 3;
    private static final int REQUEST_CODE_PHOTO = 4;

    /**
     * Backing list handed to itemAdapter; getMenuItem appends to it before the adapter is created.
     */
    private List<ChatMenuItemModel> itemModels = new ArrayList<>();

    ItemAdapter itemAdapter;
    //默认的扩展menu
    EaseChatExtendMenu chatExtendMenu;

    @Override
    protected void setUpView() {
        // Set before super.setUpView runs, so the helper is already in place for the parent's
        // setup.
        setChatFragmentHelper(this);

        titleBar.setVisibility(View.GONE);
        listView.setBackgroundColor(getResources().getColor(R.color.white));


        super.setUpView();


        // Items are built only after the parent setup; the extend menu is then fetched from
        // inputMenu and given the new adapter.
        getMenuItem();

        chatExtendMenu = inputMenu.getExtendMenu();
        chatExtendMenu.setBackgroundColor(getResources().getColor(R.color.message_extend_bg));

        itemAdapter = new ItemAdapter(getActivity(), itemModels);
        //替换父类中的item
        chatExtendMenu.setAdapter(itemAdapter);
        // This grid-level listener has an empty body; per-item behaviour rests on each model's
        // clickListener, which ItemAdapter receives along with the models.
        chatExtendMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    @Override
    protected void registerExtendMenuItem() {
        // Overrides the parent's item registration: rather than adding menu items, it only swaps
        // in a ChatPrimaryMenu as the input bar.
        inputMenu.setCustomPrimaryMenu(new ChatPrimaryMenu(getActivity()));
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Declares four custom row types to the message list adapter.
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {

                return 0;
            } else if (message.getType() == EMMessage.Type.IMAGE) {

                return 0;
            }

            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {

                return new ChatRowText(getActivity(), message, position, adapter);
            } else if (message.getType() == EMMessage.Type.IMAGE) {

                return new ChatRowImage(getActivity(), message, position, adapter);
            } else if (message.getType() == EMMessage.Type.VOICE) {

                return new ChatRowVoice(getActivity(), message, position, adapter);
            }
            return null;
        }
    }

    private void getMenuItem() {

        // Camera and photo entries share the parent's extendMenuItemClickListener and are told
        // apart by id (1 or 2).
        ChatMenuItemModel cameraItem = new ChatMenuItemModel();
        cameraItem.name = getString(R.string.em_attach_camera);
        cameraItem.image = R.drawable.em_chat_camera;
        cameraItem.id = ITEM_CAMERA;
        cameraItem.clickListener = extendMenuItemClickListener;
        itemModels.add(cameraItem);

        ChatMenuItemModel photoItem = new ChatMenuItemModel();
        photoItem.name = getString(R.string.em_attach_photo);
        photoItem.image = R.drawable.em_chat_photo;
        photoItem.id = ITEM_PHOTO;
        photoItem.clickListener = extendMenuItemClickListener;
        itemModels.add(photoItem);

        // Four blank models follow, with null name, image 0 and id 0, bringing the list to six
        // entries.
        itemModels.add(new ChatMenuItemModel());

        itemModels.add(new ChatMenuItemModel());

        itemModels.add(new ChatMenuItemModel());

        itemModels.add(new ChatMenuItemModel());

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }
}
