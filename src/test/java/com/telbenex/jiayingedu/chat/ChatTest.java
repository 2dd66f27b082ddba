/*
 * Drives the teacher chat through the real screens under Robolectric. The first test checks that
 * the chat session's user follows sign-in and sign-out. Each other test reaches a
 * ChatFragmentActivity by tapping through the class tab, the first class, its first homework and
 * the homework toolbar's message item. Messages are then sent from the input box or the extend
 * menu, or pushed in through the chat manager's incoming-delivery calls. Each result is checked by
 * building the newest row from the message list's adapter. Direction is read from child order: a
 * sent row's bubble layout ends with the avatar, and a received row's starts with it.
 */
package com.telbenex.jiayingedu.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.easemob.EaseUserUtils;
import com.telbenex.jiayingedu.easemob.activity.ChatFragmentActivity;
import com.telbenex.jiayingedu.easemob.widget.ChatRowImage;
import com.telbenex.jiayingedu.easemob.widget.ChatRowText;
import com.telbenex.jiayingedu.easemob.widget.ChatRowVoice;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.activity.my.SettingsActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.ElectronicWorkActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.HomeWorkActivity;
import com.telbenex.jiayingedu.ui.fragemnt.MyClass.ClassFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher chat (Hyphenate stand-in): session, opening from a homework, sending, receiving, rows. */
public class ChatTest extends AppTest {
    /** Teacher of the first seeded class (初一数学培优班). */
    private static final String TEACHER = "teacher9001";

    @Test
    public void chatSessionFollowsLoginAndLogout() {
        // Clearing any session left by an earlier test means the current user checked next can
        // only come from this sign-in.
        EaseUserUtils.logout(); // the chat client is one per JVM
        MainActivity main = signIn();
        // The demo account that signIn uses maps to the chat user "student1".
        assertEquals("student1", EMClient.getInstance().getCurrentUser());
        main.findViewById(R.id.rbtn_my).performClick();
        // The my tab's view is built only after the tab is selected, so the settings button is
        // waited for rather than looked up at once.
        waitFor("my tab", () -> main.findViewById(R.id.btn_setting) != null);
        click(main, R.id.btn_setting);
        click(next(SettingsActivity.class), R.id.btn_common_submit);
        // The sign-out button only asks for confirmation; the 确定 button is found by its label
        // anywhere inside the dialog's decor view.
        clickButton((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Once confirmed, the chat client has no user and the login screen is the next one
        // started.
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNotNull(next(LoginActivity.class));
    }

    @Test
    public void sendTextFromHomeworkMenu() {
        ChatFragmentActivity chat = openChat();
        // The title shows the conversation partner that the homework's message item opened, the
        // class teacher.
        assertEquals(TEACHER, ((TextView) chat.findViewById(R.id.tv_toolbar_title)).getText().toString());
        type(chat, R.id.etvt_content, "老师，第2题怎么做？");
        click(chat, R.id.btn_send);
        View row = lastRow(chat);
        assertTrue(row instanceof ChatRowText);
        assertEquals("老师，第2题怎么做？", text(row));
        // A successful send also empties the input box.
        assertEquals("", ((TextView) chat.findViewById(R.id.etvt_content)).getText().toString());
    }

    @Test
    public void sendPictureFromAlbumAndCamera() throws IOException {
        ChatFragmentActivity chat = openChat();
        ShadowActivity shadow = shadowOf(chat);
        EaseChatExtendMenu menu = find(chat.getWindow().getDecorView(), EaseChatExtendMenu.class);
        // Each getView call builds a fresh item view, so the label check and the click below use
        // separate views of the same adapter position 1.
        assertEquals("相册", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.tv_name)).getText());

        menu.getAdapter().getView(1, null, menu).performClick();
        // The album is started for a result, so the shadow records the intent, and receiveResult
        // answers it as the picker would.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Only a real file is needed, so the picked Uri points at something that exists in the
        // cache directory.
        File picked = write(new File(app.getCacheDir(), "picked.png"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        View image = lastRow(chat);
        assertTrue(image instanceof ChatRowImage);
        // The row's first child is its bubble layout; a sent row ends with the avatar.
        assertEquals(R.id.iv_userhead, last((ViewGroup) ((ViewGroup) image).getChildAt(0)).getId()); // sent: avatar last
        // The row count is kept so that each camera result below can be measured against it.
        int count = rows(chat).getCount();

        menu.getAdapter().getView(0, null, menu).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancelled capture must add no row.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(count, rows(chat).getCount());
        menu.getAdapter().getView(0, null, menu).performClick();
        // A successful capture returns only a small Bitmap in the "data" extra and no Uri, and
        // that still yields exactly one new image row.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(count + 1, rows(chat).getCount());
        assertTrue(lastRow(chat) instanceof ChatRowImage);
    }

    @Test
    public void incomingMessageShowsInOpenChat() {
        ChatFragmentActivity chat = openChat();
        // The teacher's message arrives while the chat is open and becomes its last row without
        // any user action.
        EMClient.getInstance().chatManager().deliverIncomingMessage(TEACHER, "先看例题再做");
        View row = lastRow(chat);
        assertTrue(row instanceof ChatRowText);
        assertEquals("先看例题再做", text(row));
    }

    /** Rows by message type and direction; blank input is not sent. */
    @Test
    public void rowsAndEmptyInput() {
        ChatFragmentActivity chat = openChat();
        int count = rows(chat).getCount();
        type(chat, R.id.etvt_content, "  ");
        click(chat, R.id.btn_send);
        // Input of only spaces is not sent, so the row count is unchanged.
        assertEquals(count, rows(chat).getCount());

        type(chat, R.id.etvt_content, "好的");
        click(chat, R.id.btn_send);
        // The sent row shows no progress bar.
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.progress_bar).getVisibility());
        assertEquals(R.id.iv_userhead, last((ViewGroup) ((ViewGroup) lastRow(chat)).getChildAt(0)).getId());
        EMClient.getInstance().chatManager().deliverIncomingMessage(TEACHER, "收到");
        // A received row starts with the avatar, the mirror of a sent row.
        assertEquals(R.id.iv_userhead, ((ViewGroup) ((ViewGroup) lastRow(chat)).getChildAt(0)).getChildAt(0).getId());
        EMClient.getInstance().chatManager().deliverIncomingVoiceMessage(TEACHER, "/sdcard/voice.amr");
        View voice = lastRow(chat);
        assertTrue(voice instanceof ChatRowVoice);
        // A voice row has no text of its own, so its content view shows the "[语音]" label.
        assertEquals("[语音]", text(voice));
    }

    /** signIn → 我的班级 → the first class → its homework → the message menu item. */
    private ChatFragmentActivity openChat() {
        MainActivity main = signIn();
        main.findViewById(R.id.rbtn_class).performClick();
        // A one-element array lets the lambda hand the found list back out, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("class list", () -> {
            ClassFragment classes = (ClassFragment) main.getSupportFragmentManager().findFragmentByTag(ClassFragment.class.getName());
            // The fragment is looked up by its class-name tag; until both it and its view exist,
            // the wait keeps polling.
            if (classes == null || classes.getView() == null) return false;
            list[0] = ((PullToRefreshRecyclerView) classes.getView().findViewById(R.id.rv_list)).getRefreshableView();
            return list[0].getAdapter().getItemCount() > 0;
        });
        // A RecyclerView that has not been measured and laid out binds no view holders, so
        // findViewHolderForAdapterPosition(0) would find nothing; 480×800 is enough room for the
        // first row.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 480, 800);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeWorkActivity homework = next(HomeWorkActivity.class);
        ViewGroup works = (ViewGroup) homework.findViewById(R.id.ll_layout);
        // Homework rows are added as child views of ll_layout once they load, not through an
        // adapter.
        waitFor("homework list", () -> works.getChildCount() > 0);
        works.getChildAt(0).performClick();
        ElectronicWorkActivity work = next(ElectronicWorkActivity.class);
        Menu menu = ((Toolbar) work.findViewById(R.id.toolbar)).getMenu();
        // Asserting that the item exists gives a named failure, rather than
        // performIdentifierAction quietly doing nothing.
        assertNotNull("message menu item", menu.findItem(R.id.item_message));
        menu.performIdentifierAction(R.id.item_message, 0);
        ChatFragmentActivity chat = next(ChatFragmentActivity.class);
        waitFor("chat input", () -> chat.findViewById(R.id.btn_send) != null);
        return chat;
    }

    private static ListView rows(Activity chat) {
        // The first EaseChatMessageList found depth-first in the window's view tree; its ListView
        // holds one entry per message.
        return find(chat.getWindow().getDecorView(), EaseChatMessageList.class).getListView();
    }

    private static View lastRow(Activity chat) {
        ListView list = rows(chat);
        // The row is built anew from the adapter at the last position, so it does not depend on
        // the list having been laid out; the list must hold at least one message.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    private static View last(ViewGroup group) {
        // On an empty group the index is -1, for which getChildAt returns null.
        return group.getChildAt(group.getChildCount() - 1);
    }

    private static void clickButton(ViewGroup group, String label) {
        // The search recurses into every nested group and clicks every Button whose text equals
        // the label, not only the first match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup) clickButton((ViewGroup) v, label);
            else if (v instanceof Button && label.equals(((Button) v).getText().toString())) v.performClick();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A pre-order depth-first search that returns the first view of the type, the root
        // included, or null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File write(File file) throws IOException {
        // The parent directory is created in case the cache directory does not exist yet; only a
        // few bytes are written, enough for a file to exist at the picked Uri.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file;
    }
}
