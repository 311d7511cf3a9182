/* Stand-in for the telematics SDK's com.dortelor.sdk.InjectUsing: marks how the SDK's injector names a component; carries no behaviour. */
package com.dortelor.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectUsing {
    String componentName() default "";

    String cacheName() default "";

    String dataLogTag() default "";
}
