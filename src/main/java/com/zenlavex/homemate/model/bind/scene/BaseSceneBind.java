/*
 * Base request for scene bindings holding public progress fields and a result code readable
 * through getResult; onSceneBindAddReport and reset are empty hooks for subclasses.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.model.BaseRequest;
import java.util.List;
import java.util.Map;

public class BaseSceneBind extends BaseRequest {
    public int mCurrentIndex;
    public int mGoodCount;
    public boolean mIsCanceled;
    /**
     * Boxed map from Integer to Integer; it starts null, as nothing here creates it.
     */
    public java.util.Map<Integer,Integer> mResults;
    public Object mSceneNo;
    public int mTotalPage;
    public Object mUserName;
    protected int result;
    public BaseSceneBind() {
    }
    public BaseSceneBind(Context context) {
        super(context);
    }
    public int getResult() {
        return result;
    }
    public void onSceneBindAddReport(String uid, int result, List<SceneBind> successList, List<BindFail> failBindList, List<String> existDeviceList) {
    }
    public void reset() {
    }
}
