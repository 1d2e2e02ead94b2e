/*
 * Event type that ShareActivity subscribes to, which reads resp.errCode.
 */
package com.lannetix.share.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WxResponseHolder {
    public SendMessageToWX.Resp resp;
}
