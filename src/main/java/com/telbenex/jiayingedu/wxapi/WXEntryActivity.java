/*
 * Lets the Umeng social library handle WeChat callbacks for this package.
 */
package com.telbenex.jiayingedu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
