/*
 * Gson TypeToken fixed to HLNotificationBean, usable wherever fromJson needs a Type.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.HLNotificationBean

class NotificationBeanToken : TypeToken<HLNotificationBean>()
