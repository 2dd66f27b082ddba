package com.hyphenate.easeui.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the EaseUI 3.x kit's EaseAtMessageHelper (the kit is not served here): finds the
 * "@username" mentions in a message text; "@所有人" mentions everyone.
 */
public class EaseAtMessageHelper {

    private static final Pattern AT_USERNAME = Pattern.compile("(?:^|\\s)@(\\S+)");
    private static final String AT_ALL = "所有人";

    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public boolean containsAtUsername(String content) {
        return AT_USERNAME.matcher(content).find();
    }

    public boolean containsAtAll(String content) {
        return getAtMessageUsernames(content).contains(AT_ALL);
    }

    /** The mentioned user names, in the order they appear. */
    public List<String> getAtMessageUsernames(String content) {
        List<String> usernames = new ArrayList<>();
        Matcher matcher = AT_USERNAME.matcher(content);
        while (matcher.find()) {
            usernames.add(matcher.group(1));
        }
        return usernames;
    }

    public JSONArray atListToJsonArray(List<String> atList) {
        return new JSONArray(atList);
    }
}
