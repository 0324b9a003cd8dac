/*
 * Builds the object graph that puts network services into the app's activities and services. A
 * Builder supplies a NetworkModule, or a default one. The private constructor runs initialize once
 * to wire one provider per service and one members injector per injectable class. Each inject
 * overload then passes its target to the matching injector. The Retrofit provider caches its
 * instance for the life of the component, while the service providers ask the module again on
 * every request, so the component should be built once, with builder().build() or create(), and
 * kept.
 */
package com.sellero.injection.interfaces;

import com.sellero.DataRequestService;
import com.sellero.DataRequestService_MembersInjector;
import com.sellero.SelleRo;
import com.sellero.PropagateData;
import com.sellero.PropagateData_MembersInjector;
import com.sellero.activities.FeedbackActivity;
import com.sellero.activities.FeedbackActivity_MembersInjector;
import com.sellero.activities.LoginActivity;
import com.sellero.activities.LoginActivity_MembersInjector;
import com.sellero.activities.MapsActivity;
import com.sellero.injection.modules.NetworkModule;
import com.sellero.injection.modules.NetworkModule_GetFeedbackServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetHierarchyServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetLandMarkServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetLoginServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetUserServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetVehicleGroupServiceFactory;
import com.sellero.injection.modules.NetworkModule_GetVehicleServiceFactory;
import com.sellero.injection.modules.NetworkModule_MessagingServiceFactory;
import com.sellero.injection.modules.NetworkModule_ProvideRetrofitFactory;
import com.sellero.network.interfaces.FeedbackService;
import com.sellero.network.interfaces.HierarchyService;
import com.sellero.network.interfaces.LandmarkService;
import com.sellero.network.interfaces.LoginService;
import com.sellero.network.interfaces.MessagingService;
import com.sellero.network.interfaces.UserService;
import com.sellero.network.interfaces.VehicleGroupService;
import com.sellero.network.interfaces.VehicleService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Class that helps in injecting network module to required activities/service.
 * Initializes services and makes available from the object graph.
 */
public final class DaggerInjectionComponent implements InjectionComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds Retrofit through the module and later calls
   * return that same instance; only DataRequestService receives it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<DataRequestService> dataRequestServiceMembersInjector;

  /**
   * The service providers from here on are unscoped: each get() calls NetworkModule again, which
   * builds a new Retrofit and a new service proxy rather than reusing provideRetrofitProvider.
   */
  private Provider<LoginService> getLoginServiceProvider;

  private Provider<UserService> getUserServiceProvider;

  /**
   * Supplies LoginService and UserService to LoginActivity's injected members.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<FeedbackService> getFeedbackServiceProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<MessagingService> messagingServiceProvider;

  private Provider<VehicleService> getVehicleServiceProvider;

  private Provider<VehicleGroupService> getVehicleGroupServiceProvider;

  private Provider<HierarchyService> getHierarchyServiceProvider;

  private Provider<LandmarkService> getLandMarkServiceProvider;

  /**
   * Supplies the messaging, vehicle, vehicle group, hierarchy and landmark services to
   * PropagateData.
   */
  private MembersInjector<PropagateData> propagateDataMembersInjector;

  private DaggerInjectionComponent(Builder builder) {
    // Only checked when assertions are enabled; build() always passes a Builder whose
    // networkModule is non-null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so the graph uses a default NetworkModule.
   */
  public static InjectionComponent create() {
    return builder().build();
  }

  /**
   * Order matters here: each injector is created from the current values of its provider fields,
   * so those fields must be assigned first, or the injector would receive null.
   */
  private void initialize(final Builder builder) {

    this.provideRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule));

    this.dataRequestServiceMembersInjector =
        DataRequestService_MembersInjector.create(provideRetrofitProvider);

    this.getLoginServiceProvider =
            NetworkModule_GetLoginServiceFactory.create(builder.networkModule);

    this.getUserServiceProvider =
            NetworkModule_GetUserServiceFactory.create(builder.networkModule);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(getLoginServiceProvider, getUserServiceProvider);

    this.getFeedbackServiceProvider =
            NetworkModule_GetFeedbackServiceFactory.create(builder.networkModule);

    this.feedbackActivityMembersInjector =
            FeedbackActivity_MembersInjector.create(getFeedbackServiceProvider);

    this.messagingServiceProvider =
            NetworkModule_MessagingServiceFactory.create(builder.networkModule);

    this.getVehicleServiceProvider =
            NetworkModule_GetVehicleServiceFactory.create(builder.networkModule);

    this.getVehicleGroupServiceProvider =
            NetworkModule_GetVehicleGroupServiceFactory.create(builder.networkModule);

    this.getHierarchyServiceProvider =
            NetworkModule_GetHierarchyServiceFactory.create(builder.networkModule);

    this.getLandMarkServiceProvider =
            NetworkModule_GetLandMarkServiceFactory.create(builder.networkModule);

    this.propagateDataMembersInjector =
            PropagateData_MembersInjector.create(
                    messagingServiceProvider,
                    getVehicleServiceProvider,
                    getVehicleGroupServiceProvider,
                    getHierarchyServiceProvider,
                    getLandMarkServiceProvider);

  }

  /**
   * SelleRo and MapsActivity have no injectable members, so these calls have no effect. They
   * exist so the interface stays uniform.
   */
  @Override
  public void inject(SelleRo selleRo) {
    MembersInjectors.<SelleRo>noOp().injectMembers(selleRo);
  }

  @Override
  public void inject(DataRequestService dataRequestService) {
    // Sets DataRequestService's injected members from the shared, cached Retrofit.
    dataRequestServiceMembersInjector.injectMembers(dataRequestService);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Each call injects freshly built LoginService and UserService instances, since their
    // providers are unscoped.
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MapsActivity mapsActivity) {
    MembersInjectors.<MapsActivity>noOp().injectMembers(mapsActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    feedbackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  @Override
  public void inject(PropagateData propagateData) {
    // Injects five separate services, each built from its own new Retrofit on this call.
    propagateDataMembersInjector.injectMembers(propagateData);
  }

  /**
   * Holds the module until build(); setting the module is optional.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    public InjectionComponent build() {
      // Falling back to a default NetworkModule lets create() work without any setup.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerInjectionComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Rejects null with a NullPointerException, so an explicit module can never be null at build
      // time.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
