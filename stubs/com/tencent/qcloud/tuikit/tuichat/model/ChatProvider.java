// Stand-in for Tencent TUIKit (com.tencent.qcloud.tuikit, not served here): the chat data provider; the app only takes its class name as a log tag.
package com.tencent.qcloud.tuikit.tuichat.model;

public class ChatProvider {
}
