package com.cynonex.weiju.callback;

import com.cynonex.weiju.info.CommandError;

/** Result of a command that answers an info object. */
public interface InfoCallback<T> {
    void onSuccess(T info);

    void onFailure(CommandError error);
}
