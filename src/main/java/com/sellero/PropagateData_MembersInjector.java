/*
 * Fills the five service fields of a PropagateData object from Dagger providers. The constructor,
 * or the create factory that wraps it, stores one Provider per service. injectMembers then calls
 * each provider's get once and writes the result straight into the matching field, so those fields
 * must be visible from this package. The static inject methods do the same for a single field when
 * only one service needs setting.
 */
package com.sellero;

import com.sellero.network.interfaces.HierarchyService;
import com.sellero.network.interfaces.LandmarkService;
import com.sellero.network.interfaces.MessagingService;
import com.sellero.network.interfaces.VehicleGroupService;
import com.sellero.network.interfaces.VehicleService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class PropagateData_MembersInjector implements MembersInjector<PropagateData> {
  /**
   * One provider per injected field. Each is kept for the injector's lifetime and asked for a
   * value on every injection call.
   */
  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<VehicleService> vehicleServiceProvider;

  private final Provider<VehicleGroupService> vehicleGroupServiceProvider;

  private final Provider<HierarchyService> hierarchyServiceProvider;

  private final Provider<LandmarkService> landmarkServiceProvider;

  public PropagateData_MembersInjector(
      Provider<MessagingService> messagingServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<VehicleGroupService> vehicleGroupServiceProvider,
      Provider<HierarchyService> hierarchyServiceProvider,
      Provider<LandmarkService> landmarkServiceProvider) {
    // These assert checks run only when assertions are enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException only when injectMembers calls get on it.
    assert messagingServiceProvider != null;
    this.messagingServiceProvider = messagingServiceProvider;
    assert vehicleServiceProvider != null;
    this.vehicleServiceProvider = vehicleServiceProvider;
    assert vehicleGroupServiceProvider != null;
    this.vehicleGroupServiceProvider = vehicleGroupServiceProvider;
    assert hierarchyServiceProvider != null;
    this.hierarchyServiceProvider = hierarchyServiceProvider;
    assert landmarkServiceProvider != null;
    this.landmarkServiceProvider = landmarkServiceProvider;
  }

  public static MembersInjector<PropagateData> create(
      Provider<MessagingService> messagingServiceProvider,
      Provider<VehicleService> vehicleServiceProvider,
      Provider<VehicleGroupService> vehicleGroupServiceProvider,
      Provider<HierarchyService> hierarchyServiceProvider,
      Provider<LandmarkService> landmarkServiceProvider) {
    return new PropagateData_MembersInjector(
        messagingServiceProvider,
        vehicleServiceProvider,
        vehicleGroupServiceProvider,
        hierarchyServiceProvider,
        landmarkServiceProvider);
  }

  @Override
  public void injectMembers(PropagateData instance) {
    // Rejecting null here gives a clear message instead of a bare NullPointerException on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. get is called anew for each object, so whether two
    // objects share a service instance depends on how the provider is scoped.
    instance.messagingService = messagingServiceProvider.get();
    instance.vehicleService = vehicleServiceProvider.get();
    instance.vehicleGroupService = vehicleGroupServiceProvider.get();
    instance.hierarchyService = hierarchyServiceProvider.get();
    instance.landmarkService = landmarkServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check instance for null. A null
   * instance fails on the field write, after the provider has already been called.
   */
  public static void injectMessagingService(
      PropagateData instance, Provider<MessagingService> messagingServiceProvider) {
    instance.messagingService = messagingServiceProvider.get();
  }

  public static void injectVehicleService(
      PropagateData instance, Provider<VehicleService> vehicleServiceProvider) {
    instance.vehicleService = vehicleServiceProvider.get();
  }

  public static void injectVehicleGroupService(
      PropagateData instance, Provider<VehicleGroupService> vehicleGroupServiceProvider) {
    instance.vehicleGroupService = vehicleGroupServiceProvider.get();
  }

  public static void injectHierarchyService(
      PropagateData instance, Provider<HierarchyService> hierarchyServiceProvider) {
    instance.hierarchyService = hierarchyServiceProvider.get();
  }

  public static void injectLandmarkService(
      PropagateData instance, Provider<LandmarkService> landmarkServiceProvider) {
    instance.landmarkService = landmarkServiceProvider.get();
  }
}
