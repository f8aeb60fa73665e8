package com.obtalor.sdk.user.model;

/** Stand-in for the sign-in service's user: its id and the login answer as JSON text. */
public class UserModel {
    private final String userId;
    private final String serverData;

    public UserModel(String userId, String serverData) {
        this.userId = userId;
        this.serverData = serverData;
    }

    public String getUserId() { return userId; }

    public String getServerData() { return serverData; }
}
