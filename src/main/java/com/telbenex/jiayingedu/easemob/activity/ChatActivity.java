/*
 * A single-user chat screen built on EaseUI widgets. It reads the peer id from the launching
 * intent, sends a background contact request to that peer, adds camera and album entries to the
 * input menu, and shows the conversation in an EaseChatMessageList. Typed text is sent as a plain
 * or @-mention text message, and an image picked from the album is resolved to a file path and
 * sent as an image message. A message listener added in initView refreshes the list on every event
 * and is removed in onDestroy. toChatUsername must be set in init before initView and initData
 * read it.
 */
package com.telbenex.jiayingedu.easemob.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.easemob.widget.ChatRowImage;
import com.telbenex.jiayingedu.easemob.widget.ChatRowText;
import com.telbenex.jiayingedu.easemob.widget.ChatRowVoice;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.Camera;

import java.io.File;
import java.util.List;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.message_list)
    EaseChatMessageList messageList;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    protected ListView listView;
    /**
     * The peer id from the "userId" extra, used as the toolbar title, as the conversation id, and
     * as the recipient of every message this screen sends.
     */
    String toChatUsername;
    protected MyItemClickListener extendMenuItemClickListener;


    /**
     * The item ids tell the two extend-menu entries apart in MyItemClickListener, and the request
     * codes are handed to the picker activities and matched again in onActivityResult.
     */
    private static final int ITEM_CAMERA = 1;
    private static final int ITEM_PHOTO = 2;
    private static final int REQUEST_CODE_CAMERA = 3;
    private static final int REQUEST_CODE_PHOTO = 4;

    /**
     * The launch helper always puts chatType 1, but init reads back only the userId extra.
     */
    public static void startChatActivity(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        //这里chatType固定为单聊
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        extendMenuItemClickListener = new MyItemClickListener();
        //只处理单聊
        toChatUsername = getIntent().getStringExtra("userId");
        // Sends a contact request on every open, off the main thread since the call blocks; a
        // failure is only printed so the chat still opens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(toChatUsername, "请求添加好友");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initView() {

        toolBar(true, toChatUsername);
        inputMenu.init(null);
        // Both extend-menu entries share one listener, which switches on the item id registered
        // here.
        inputMenu.registerExtendMenuItem(R.string.em_attach_camera, R.drawable.em_chat_camera, ITEM_CAMERA, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.em_attach_photo, R.drawable.em_chat_photo, ITEM_PHOTO, extendMenuItemClickListener);
        if (EMMessage.ChatType.Chat.ordinal() != 1) {
            messageList.setShowUserNick(false);
        }
        listView = messageList.getListView();
        // This listener is paired with removeMessageListener in onDestroy, so the client stops
        // calling into this activity's list once the screen is gone.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }


    @Override
    protected void initData() {

        //只处理单聊: chatType 1, as put in the intent
        messageList.init(toChatUsername, 1,
                new CustomChatRowProvider());
    }

    @Override
    protected void initListener() {
        //发送监听事件
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Text that mentions a user goes through sendAtMessage, so the list of mentioned
                // names travels with the message as an attribute; any other text is sent
                // unchanged.
                if (EaseAtMessageHelper.get().containsAtUsername(content)) {
                    sendAtMessage(content);
                } else {
                    EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                    //发送消息
                    sendMessage(message);
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    private void sendAtMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // The "em_at_list" attribute holds the string "ALL" when the text mentions everyone, and
        // otherwise a JSON array of the usernames found in the text.
        if (EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get()
                    .getAtMessageUsernames(content)));
        }

        sendMessage(message);
    }

    /**
     * Opens the camera or the photo album depending on the item id; any id other than the two
     * registered falls through and does nothing.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_CAMERA:
                    //照相机或相册的返回结果在onActivityResult()中处理
                    Camera.startCamera(mContext, REQUEST_CODE_CAMERA);
                    break;
                case ITEM_PHOTO:
                    Camera.startPhotoAlbum(mContext, REQUEST_CODE_PHOTO);
                    break;

            }
        }
    }

    /**
     * 自定义chatRow类型
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Tells the list adapter that four custom row view types exist beside the built-in
            // ones.
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // The row class is picked by message type: text, image and voice get the app's own row
            // classes, and any other type returns null.
            if (message.getType() == EMMessage.Type.TXT) {
                return new ChatRowText(mContext, message, position, adapter);
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                return new ChatRowImage(mContext, message, position, adapter);
            } else if (message.getType() == EMMessage.Type.VOICE) {
                return new ChatRowVoice(mContext, message, position, adapter);
            }

            return null;
        }
    }

    /**
     * Every callback, whatever its event, redraws the whole list and scrolls to the last message;
     * the messages passed in are never inspected.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            messageList.refresh();
            messageList.refreshSelectLast();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            messageList.refresh();
            messageList.refreshSelectLast();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            messageList.refresh();
            messageList.refreshSelectLast();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            messageList.refresh();
            messageList.refreshSelectLast();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            messageList.refresh();
            messageList.refreshSelectLast();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            messageList.refresh();
            messageList.refreshSelectLast();
        }
    };


    /**
     * Every outgoing message passes through here; a null message is dropped silently, and any
     * other is handed to the chat manager.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: // capture new image

                    break;
                case REQUEST_CODE_PHOTO: // send local image
                    // The album returns the picked image's uri in data, so a missing intent or a
                    // missing uri sends nothing.
                    if (data != null) {

                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * send image
     *
     * @param selectedImage
     */
    protected void sendPicByUri(Uri selectedImage) {
        //通过uri查询图片的本地路径
        Cursor cursor = getContentResolver().query(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // When the resolver returns a cursor, the path comes from the media store's DATA column.
        // With no cursor, the uri's own path is treated as a file path, and that file must exist.
        String filePath = null;
        if (cursor != null) {
            // Reads the first row only; one image uri gives at most one path, and no row gives none.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(mContext, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            filePath = file.getAbsolutePath();

        }
        // A null path, or the literal text "null" read from the column, is shown as a missing
        // picture instead of being sent.
        if (filePath == null || filePath.equals("null")) {
            Toast toast = Toast.makeText(mContext, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        sendImageMessage(filePath);
    }

    /**
     * send image
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        // The false argument is the SDK's send-original-image flag, so the picture is not marked
        // to be sent at full original size.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }


    @Override
    protected void messageHandler(MessageEvent msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This mirrors the addMessageListener call in initView, so later events no longer refresh
        // a list that belongs to a destroyed screen.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }
}
