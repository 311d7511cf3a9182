/*
 * Definition for CalreTorModule that lists the component classes it contributes. Event handlers
 * come from ModuleRegistry, and services, collectors, adapters, workers and tasks each come from a
 * holder class in the calretor package. Its one dependency is CommonModule.
 */
package modules;

import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.util.SdkService;

import java.util.Arrays;
import java.util.List;

import adapters.DataAdapter;
import collectors.DataCollector;
import calretor.CrashAdapterClasses;
import calretor.CrashCollectorClasses;
import calretor.CrashServiceClasses;
import calretor.CrashTaskClasses;
import calretor.CrashWorkerClasses;
import app.sensing.ModuleRegistry;
import handlers.ModuleEventHandler;
import workers.Worker;

public class CalreTorModuleDefinition extends ModuleDefinition {
    @Override
    public List<Class<? extends ModuleEventHandler>> getEventHandlers() {
        // Unlike the other lists, event handlers come from the shared ModuleRegistry and not from
        // a calretor holder class.
        return ModuleRegistry.getModuleClasses();
    }

    @Override
    public List<Class<? extends SdkService>> getServices() {
        return CrashServiceClasses.getClasses();
    }

    @Override
    public List<Class<? extends DataCollector>> getCollectors() {
        return CrashCollectorClasses.getClasses();
    }

    /**
     * This implements the abstract ModuleDefinition.getModules. Arrays.asList returns a fixed-size
     * list, so callers cannot add dependencies to it.
     */
    public List<Class<? extends Module>> getModules() {
        return Arrays.asList(CommonModule.class);
    }

    @Override
    public List<Class<? extends DataAdapter>> getAdapters() {
        return CrashAdapterClasses.getClasses();
    }

    @Override
    public List<Class<? extends Worker>> getWorkers() {
        return CrashWorkerClasses.getClasses();
    }

    @Override
    public String getName() {
        // Same string as CalreTorModule.getName(); definitions compare and hash by this
        // name.
        return "CalreTorModule";
    }

    @Override
    public List<Class<? extends Task>> getTasks() {
        return CrashTaskClasses.getClasses();
    }
}
