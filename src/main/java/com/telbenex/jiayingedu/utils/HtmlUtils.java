/*
 * Wraps an HTML fragment in a complete page; for example, <p>a</p> becomes the head with viewport
 * and CSS followed by <body><p>a</p></body>, and null gives an empty body.
 */
package com.telbenex.jiayingedu.utils;

/**
 * 将服务器返回的 HTML 片段包装成适合 WebView 显示的页面：适配屏幕宽度，图片不超出屏幕
 */
public class HtmlUtils {

    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
