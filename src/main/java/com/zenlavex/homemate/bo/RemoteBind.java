package com.zenlavex.homemate.bo;

public class RemoteBind extends BaseBo {
}
