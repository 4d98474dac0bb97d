/*
 * TypeToken subclass naming VioSaveData as the target type for Gson.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.VioSaveData

class VioSaveDataToken : TypeToken<VioSaveData>()
