/*
 * Inherits all WeChat callback handling from WXCallbackActivity unchanged and adds no members of
 * its own.
 */
package com.obnolia.chain.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
