/*
 * Subclassing TypeToken fixes HLSceneConfigList as the type Gson deserializes into.
 */
package com.sg.elvoza

import com.google.gson.reflect.TypeToken
import com.elrazo.homelifesdk.bean.HLSceneConfigList

class SceneConfigListToken0 : TypeToken<HLSceneConfigList>()
