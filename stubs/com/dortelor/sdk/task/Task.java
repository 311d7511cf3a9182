/* Stand-in for the telematics SDK's com.dortelor.sdk.task.Task: marks the SDK's scheduled tasks that modules list. */
package com.dortelor.sdk.task;

public interface Task {
}
