package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMClient (the served SDK can't run here: its
 * core is an Android-only native library): a local, in-memory chat client with no network. Login
 * takes any non-empty user name and password at once, callbacks run on the calling thread.
 */
public class EMClient {

    /** onError code of a login with an empty user name or password. */
    private static final int ERROR_EMPTY_ACCOUNT = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Set<String> accounts = new HashSet<>();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(ERROR_EMPTY_ACCOUNT, "user name or password is empty");
            return;
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** Ends the session; unbindToken has no meaning here, as there is no push token. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void createAccount(String userName, String password) throws HyphenateException {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            throw new HyphenateException("user name or password is empty");
        }
        if (!accounts.add(userName)) {
            throw new HyphenateException("user already exists: " + userName);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * There is no chat server here, so nothing else disconnects this client: delivers a
     * disconnection with an EMError code (e.g. EMError.USER_LOGIN_ANOTHER_DEVICE when this user
     * logs in elsewhere, EMError.USER_REMOVED) to the connection listeners, as the server would.
     */
    public void deliverDisconnected(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
