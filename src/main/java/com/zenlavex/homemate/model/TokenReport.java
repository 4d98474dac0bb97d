package com.zenlavex.homemate.model;

import android.content.Context;

public class TokenReport extends BaseRequest {
    public TokenReport() {
    }
    public TokenReport(Context context) {
        super(context);
    }
    public void onTokenReportResult(int result) {
    }
    public void startTokenReport() {
    }
}
