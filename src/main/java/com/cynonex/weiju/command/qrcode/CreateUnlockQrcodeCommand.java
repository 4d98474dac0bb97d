/*
 * Asks for a new unlock QR code: apartment and type are fixed at construction, while count,
 * validity times and remark are public fields to set before execute.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Creates an unlock QR code. */
public class CreateUnlockQrcodeCommand extends ApiCommand {

    private final String apartmentId;
    private final int type;
    public int count;
    public long effect_time;
    public long expired_time;
    public String remark;

    public CreateUnlockQrcodeCommand(Context context, String apartmentId, int type) {
        super(context);
        this.apartmentId = apartmentId;
        this.type = type;
    }

    @Override
    protected void execute() {
        // The argument order differs from the password command: count and type first, times last;
        // unset fields pass as 0 or null.
        createUnlockQrcode(context, getAccessToken(), apartmentId, count, type, remark, effect_time, expired_time, callback());
    }
}
