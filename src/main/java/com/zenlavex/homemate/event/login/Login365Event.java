/*
 * Login event with no data of its own; both constructors leave every field at its default.
 */
package com.zenlavex.homemate.event.login;

import com.zenlavex.homemate.event.BaseEvent;

public class Login365Event extends BaseEvent {
    public Login365Event() {
    }
    public Login365Event(int i0) {
    }
}
