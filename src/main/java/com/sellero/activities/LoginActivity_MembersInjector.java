/*
 * Sets the loginService and userService fields of a LoginActivity from two providers. The
 * constructor keeps the providers, injectMembers asks each provider for a value on every call, and
 * the two static methods set a single field from a provider given by the caller.
 */
package com.sellero.activities;

import com.sellero.network.interfaces.LoginService;
import com.sellero.network.interfaces.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<LoginService> loginServiceProvider;
    private final Provider<UserService> userServiceProvider;

    public LoginActivity_MembersInjector(Provider<LoginService> loginServiceProvider, Provider<UserService> userServiceProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider is kept and
        // fails later in injectMembers.
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;

    }

    public static MembersInjector<LoginActivity> create(Provider<LoginService> loginServiceProvider, Provider<UserService> userServiceProvider) {
        return new LoginActivity_MembersInjector(loginServiceProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.loginService = this.loginServiceProvider.get();
            instance.userService = this.userServiceProvider.get();
        }
    }

    /**
     * Works without an injector instance and sets only this one field.
     */
    public static void injectLoginService(LoginActivity instance, Provider<LoginService> loginServiceProvider) {
        instance.loginService = loginServiceProvider.get();
    }

    public static void injectUserService(LoginActivity instance, Provider<UserService> userServiceProvider) {
        instance.userService = userServiceProvider.get();
    }
}
