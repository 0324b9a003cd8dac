/*
 * Realm-persisted holder for one session token string. The empty constructor lets Realm create
 * instances.
 */
package com.sellero.network.models;

import io.realm.RealmObject;

public class AuthToken extends RealmObject{

    private String token;

    public AuthToken() {
    }

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
