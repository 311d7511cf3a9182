/*
 * Definition for CommonModule that takes each of its component lists from a holder class under
 * app.sensor.util and declares no dependencies. CalreTorModuleDefinition lists CommonModule as its
 * dependency, so this definition serves as the base that the other module builds on.
 */
package modules;

import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.util.SdkService;

import java.util.Arrays;
import java.util.List;

import adapters.DataAdapter;
import collectors.DataCollector;
import app.sensor.util.EmptyHandlerClasses;
import app.sensor.util.EmptySampleSourceClasses;
import app.sensor.util.EmptyTaskClasses;
import app.sensor.util.EventListenerClasses;
import app.sensor.util.ResolverClasses;
import app.sensor.util.UtilityListenerClasses;
import handlers.ModuleEventHandler;
import workers.Worker;

public class CommonModuleDefinition extends ModuleDefinition {
    @Override
    public List<Class<? extends ModuleEventHandler>> getEventHandlers() {
        return EventListenerClasses.getClasses();
    }

    @Override
    public List<Class<? extends SdkService>> getServices() {
        return UtilityListenerClasses.getClasses();
    }

    @Override
    public List<Class<? extends DataCollector>> getCollectors() {
        return ResolverClasses.getClasses();
    }

    @Override
    public List<Class<? extends Module>> getModules() {
        // Empty dependency list. CalreTorModuleDefinition depends on CommonModule, so
        // listing CalreTorModule here would make the two depend on each other.
        return Arrays.asList();
    }

    @Override
    public List<Class<? extends DataAdapter>> getAdapters() {
        // ModuleDefinition documents adapters as sample source definitions, which is why this list
        // comes from EmptySampleSourceClasses.
        return EmptySampleSourceClasses.getClasses();
    }

    @Override
    public List<Class<? extends Worker>> getWorkers() {
        return EmptyHandlerClasses.getClasses();
    }

    @Override
    public String getName() {
        // Same string as CommonModule.getName(). ModuleDefinition.hashCode uses this name, and
        // equals compares it after checking that the classes match.
        return "OnDeviceCommonModule";
    }

    @Override
    public List<Class<? extends Task>> getTasks() {
        return EmptyTaskClasses.getClasses();
    }
}
