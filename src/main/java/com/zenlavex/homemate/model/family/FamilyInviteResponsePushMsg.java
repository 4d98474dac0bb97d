/*
 * A subtype of InfoPushMsg with no members of its own.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.model.push.InfoPushMsg;

public class FamilyInviteResponsePushMsg extends InfoPushMsg {
}
