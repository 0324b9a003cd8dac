/*
 * Application start-up builds the dependency-injection component, sets the app-wide default Realm
 * configuration and starts a Mint session. Activities reach the component through getComponent, so
 * it must be built here before any of them injects itself.
 */
package com.sellero;

import android.app.Application;

import com.sellero.injection.interfaces.DaggerInjectionComponent;
import com.sellero.injection.interfaces.InjectionComponent;
import com.sellero.injection.modules.NetworkModule;
import com.sellero.mobile.R;
import com.splunk.mint.Mint;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.rx.RealmObservableFactory;

@SuppressWarnings("unused")
public class SelleRo extends Application {

    InjectionComponent component;

    @Override
    public void onCreate() {
        super.onCreate();

        setDagger();

        // deleteRealmIfMigrationNeeded wipes the local Realm data whenever the schema changes
        // instead of migrating it. The Rx factory enables the asObservable calls that activities
        // make on query results.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(getApplicationContext())
                .deleteRealmIfMigrationNeeded()
                .rxFactory(new RealmObservableFactory()).build();
        Realm.setDefaultConfiguration(realmConfiguration);

        Mint.initAndStartSession(getApplicationContext(), getString(R.string.mint_key));

    }

    private void setDagger() {
        component = DaggerInjectionComponent
                .builder()
                .networkModule(new NetworkModule())
                .build();
        component.inject(this);
    }

    public InjectionComponent getComponent() {
        return component;
    }
}
