/*
 * QR code list answer; list stays null if the key is absent.
 */
package com.cynonex.weiju.info.qrcode;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class UnlockQrcodeInfoList extends Info {
    public List<UnlockQrcodeInfo> list;
}
