/*
 * Dagger members injector for DataRequestService. It holds a Provider<Retrofit> and writes a newly
 * obtained Retrofit into the service's package-visible retrofit field, either from injectMembers
 * or from the static injectRetrofit.
 */
package com.sellero;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataRequestService_MembersInjector implements MembersInjector<DataRequestService> {
  private final Provider<Retrofit> retrofitProvider;

  public DataRequestService_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DataRequestService> create(Provider<Retrofit> retrofitProvider) {  
    return new DataRequestService_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(DataRequestService instance) {  
    // A null instance fails here with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(DataRequestService instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
