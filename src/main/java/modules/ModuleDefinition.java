/*
 * Abstract description of a module's parts: lists of handler, service, collector, adapter, worker
 * and task classes, the modules it depends on, and a name. Two definitions are equal only when
 * they have the same runtime class and equal names. hashCode uses the name alone, which stays
 * consistent because equal definitions always have equal names.
 */
package modules;

import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.util.SdkService;

import java.util.List;

import adapters.DataAdapter;
import collectors.DataCollector;
import handlers.ModuleEventHandler;
import workers.Worker;

/**
 * 模块的实现定义
 */
public abstract class ModuleDefinition {

    /**
     * 事件监听
     */
    public abstract List<Class<? extends ModuleEventHandler>> getEventHandlers();

    /**
     * 系统需要的服务
     */
    public abstract List<Class<? extends SdkService>> getServices();

    /**
     * 采集实现的类
     */
    public abstract List<Class<? extends DataCollector>> getCollectors();

    /**
     * 模块实现依赖
     */
    public abstract List<Class<? extends Module>> getModules();

    /**
     * 采样源定义
     */
    public abstract List<Class<? extends DataAdapter>> getAdapters();

    public abstract List<Class<? extends Worker>> getWorkers();

    /**
     * 模块名
     */
    public abstract String getName();

    /**
     * 任务处理
     */
    public abstract List<Class<? extends Task>> getTasks();

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        if (otherObj == null || getClass() != otherObj.getClass()) {
            return false;
        }
        ModuleDefinition that = (ModuleDefinition) otherObj;
        // getName() must not return null, or both equals and hashCode throw NullPointerException.
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
