package com.obnolia.common.receiver;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

/**
 * 魅族推送接收器
 */
public class MeiZuReceiver extends UmengMeizuPushReceiver {
}
