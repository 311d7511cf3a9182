/* Stand-in for the telematics SDK's com.dortelor.sdk.task.TaskManager: the SDK's job scheduling (none runs in this stand-in). */
package com.dortelor.sdk.task;

public class TaskManager {
}
