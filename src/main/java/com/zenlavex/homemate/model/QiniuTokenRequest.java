package com.zenlavex.homemate.model;

import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.model.base.HMHttpRequest;

public class QiniuTokenRequest extends HMHttpRequest<MagicToken> {
    public QiniuTokenRequest() {
    }
    public QiniuTokenRequest(String s0, int i1) {
    }
}
