package com.cynonex.weiju.api;

import com.cynonex.weiju.info.CommandError;

/** The parsed answer of one HttpRequester request. */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(CommandError commandError);
}
