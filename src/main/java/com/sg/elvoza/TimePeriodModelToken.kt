/*
 * TypeToken subclass whose type is DHTimePeroidModel, for Gson fromJson calls.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.DHTimePeroidModel

class TimePeriodModelToken : TypeToken<DHTimePeroidModel>()
