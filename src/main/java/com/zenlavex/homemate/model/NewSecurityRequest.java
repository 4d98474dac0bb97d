package com.zenlavex.homemate.model;

import com.zenlavex.homemate.bo.Security;
import java.util.ArrayList;

public class NewSecurityRequest extends BaseRequest {
    public NewSecurityRequest() {
    }
    public NewSecurityRequest(Object o0) {
    }
    public void onSecurityRequestResult(String familyId, int result, Security security, int count, ArrayList<String> needCloseSceneUidList) {
    }
    public void startSecurityRequest(String s0, Object o1, String s2, int i3, int i4, int i5) {
    }
}
