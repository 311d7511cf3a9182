package apiinterceptor;

import dagger.internal.Factory;

/**
 * No dependencies: each get() returns a new interceptor.
 */
public final class ApiInterceptorFactory implements Factory<ApiLoggingInterceptor> {
  @Override
  public ApiLoggingInterceptor get() {
    return newInstance();
  }

  public static ApiInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLoggingInterceptor newInstance() {
    return new ApiLoggingInterceptor();
  }

  private static final class InstanceHolder {
    private static final ApiInterceptorFactory INSTANCE = new ApiInterceptorFactory();
  }
}
