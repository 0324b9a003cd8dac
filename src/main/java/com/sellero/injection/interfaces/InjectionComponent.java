/*
 * Declares one inject entry point for each class that receives members, and binds them to
 * NetworkModule as a singleton-scoped Dagger component; DaggerInjectionComponent implements it and
 * routes each call to that class's members injector.
 */
package com.sellero.injection.interfaces;

import com.sellero.DataRequestService;
import com.sellero.SelleRo;
import com.sellero.PropagateData;
import com.sellero.activities.FeedbackActivity;
import com.sellero.activities.LoginActivity;
import com.sellero.activities.MapsActivity;
import com.sellero.injection.modules.NetworkModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component that maintains all objects.
 * Helps in injecting objects from the object graph.
 */
@Singleton
@Component(modules = NetworkModule.class)
public interface InjectionComponent {
    /**
     * SelleRo and MapsActivity have entry points here although the implementation injects nothing
     * into them.
     */
    void inject(SelleRo selleRo);
    void inject(DataRequestService dataRequestService);
    void inject(LoginActivity activity);
    void inject(MapsActivity mapsActivity);
    void inject(FeedbackActivity feedbackActivity);
    void inject(PropagateData propagateData);
}
