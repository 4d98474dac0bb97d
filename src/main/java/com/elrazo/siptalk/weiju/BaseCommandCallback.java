/*
 * Implements CommandCallback with empty success and failure handlers, so a subclass overrides only
 * the one it needs.
 */
package com.elrazo.siptalk.weiju;

import com.cynonex.weiju.callback.CommandCallback;
import com.cynonex.weiju.info.CommandError;

public class BaseCommandCallback implements CommandCallback {
	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure(CommandError error) {

	}
}
