/*
 * A second TypeToken subclass that likewise captures HLSceneConfigList for Gson.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.HLSceneConfigList

class SceneConfigListToken1 : TypeToken<HLSceneConfigList>()
