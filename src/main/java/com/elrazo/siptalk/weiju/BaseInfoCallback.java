/*
 * Implements InfoCallback with empty handlers for type T, so a subclass overrides only the result
 * or failure branch it needs.
 */
package com.elrazo.siptalk.weiju;

import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.CommandError;

public class BaseInfoCallback<T> implements InfoCallback<T> {
	@Override
	public void onSuccess(T info) {

	}

	@Override
	public void onFailure(CommandError error) {

	}
}
