/*
 * Scene binding report receiver with accept, unaccept and stop entry points; as defined here each
 * body is empty, so calls have no effect.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;

public class SceneBindReport extends BaseRequest {
    public SceneBindReport() {
    }
    public SceneBindReport(Context context) {
        super(context);
    }
    public void acceptSceneBindAddReport(AddSceneBind addSceneBind) {
    }
    public void stop() {
    }
    public void unAcceptSceneBindAddReport() {
    }
}
