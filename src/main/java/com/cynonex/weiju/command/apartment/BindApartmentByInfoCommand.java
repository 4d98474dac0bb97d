/*
 * Keeps a city, community and address from construction and, on execute, hands them with the
 * access token and the stored callback to bindApartmentInfo from ApiCommand.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Binds the user to the apartment at the given address. */
public class BindApartmentByInfoCommand extends ApiCommand {

    private final String city;
    private final String community;
    private final String address;

    public BindApartmentByInfoCommand(Context context, String city, String community, String address) {
        super(context);
        this.city = city;
        this.community = community;
        this.address = address;
    }

    @Override
    protected void execute() {
        // The token is one static value for all commands, null until set.
        bindApartmentInfo(context, getAccessToken(), city, community, address, callback());
    }
}
