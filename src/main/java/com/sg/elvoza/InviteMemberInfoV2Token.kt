/*
 * Captures HLInviteMemberInfoV2 as a Gson TypeToken for deserializing into it.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.HLInviteMemberInfoV2

class InviteMemberInfoV2Token : TypeToken<HLInviteMemberInfoV2>()
