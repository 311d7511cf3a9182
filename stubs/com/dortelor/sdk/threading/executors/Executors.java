/* Stand-in for the telematics SDK's com.dortelor.sdk.threading.executors.Executors: hands out the SDK's shared executor. */
package com.dortelor.sdk.threading.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Executors {

    private final ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public Executor getExecutor() {
        return executor;
    }
}
