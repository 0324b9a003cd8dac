/*
 * Supplies the Retrofit client and the Retrofit service proxies for login, user, feedback,
 * messaging, vehicle, vehicle group, hierarchy and landmark calls to the Dagger graph. The
 * generated factories call the service methods, and the component wraps only provideRetrofit in a
 * cached provider.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.FeedbackService;
import com.sellero.network.interfaces.HierarchyService;
import com.sellero.network.interfaces.LandmarkService;
import com.sellero.network.interfaces.LoginService;
import com.sellero.network.interfaces.MessagingService;
import com.sellero.network.interfaces.UserService;
import com.sellero.network.interfaces.VehicleGroupService;
import com.sellero.network.interfaces.VehicleService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Contains all object graph providers for the required services.
 */
@Module
public class NetworkModule {

    /**
     * Base URL used when the sellero.api.url system property is not set.
     */
    public static final String HTTPS_API_SELLERO_COM = "https://api.fleet-tracker.example";

    @Provides
    @Singleton
    Retrofit provideRetrofit(){
        // The RxJava adapter lets service methods return RxJava types, Gson converts JSON bodies,
        // and the base URL is read from the system property at each call.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("sellero.api.url", HTTPS_API_SELLERO_COM))
                .build();
    }

    @Provides
    LoginService getLoginService(){
        // Calls provideRetrofit directly, so each service request builds a new Retrofit; the
        // @Singleton scope applies only when Retrofit is requested through the component.
        return provideRetrofit().create(LoginService.class);
    }

    @Provides
    LandmarkService getLandMarkService(){
        return provideRetrofit().create(LandmarkService.class);
    }

    @Provides
    MessagingService messagingService(){
        return provideRetrofit().create(MessagingService.class);
    }

    @Provides
    VehicleGroupService getVehicleGroupService(){
        return provideRetrofit().create(VehicleGroupService.class);
    }

    @Provides
    VehicleService getVehicleService(){
        return provideRetrofit().create(VehicleService.class);
    }

    @Provides
    HierarchyService getHierarchyService(){
        return provideRetrofit().create(HierarchyService.class);
    }

    @Provides
    UserService getUserService(){
        return provideRetrofit().create(UserService.class);
    }

    @Provides
    FeedbackService getFeedbackService(){
        return provideRetrofit().create(FeedbackService.class);
    }
}
