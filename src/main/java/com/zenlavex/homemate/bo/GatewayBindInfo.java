/*
 * Public fields only: model and uid are typed Object, and state is an int.
 */
package com.zenlavex.homemate.bo;

public class GatewayBindInfo extends Object {
    public Object model;
    public int state;
    public Object uid;
}
