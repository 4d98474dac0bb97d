package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

public class BleLockAuthUnLock extends BaseBo {
}
