/*
 * Turns a crash ErrorLog into an event builder that carries a CrashEvent payload.
 * buildCrashRequest maps the log's models into OnDeviceMLModel records and fills a
 * CrashEvent.Builder with the converted location, four measured values and the caller's locations.
 * It then wraps the built crash in an EventProperty on a builder from createEventBuilder, stamped
 * with the log's time.
 */
package app.calretor;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.util.TimeUtil;

import app.boot.BootTimestampBuilder;
import app.events.CrashEvent;
import app.events.Event;
import app.events.EventProperty;
import app.events.Location2;
import app.events.OnDeviceMLModel;
import app.log2.SdkLogger;
import app.ondevice.ModelInfo;
import app.scheduling.TaskRunner;
import app.sensing.ErrorLog;

import java.util.ArrayList;
import java.util.List;

@InjectUsing(componentName = "CalreTorThriftUtil")
public class CalreTorThriftUtil extends BootEvent {

    public CalreTorThriftUtil(SdkLogger sdkLogger, BootTimestampBuilder bootTimestampBuilder, TimeUtil timeUtil, TaskRunner taskRunner) {
        super(sdkLogger, bootTimestampBuilder, timeUtil, taskRunner);
    }

    public Event.Builder buildCrashRequest(ErrorLog errorLog, List<Location2> nearbyLocations) {
        List<OnDeviceMLModel> models = new ArrayList<>();
        // Each model keeps only its name, flavor and version; an empty model list yields an empty
        // models field.
        for (ModelInfo model : errorLog.getModels()) {
            models.add(new OnDeviceMLModel.Builder()
                    .setName(model.getName())
                    .setFlavor(model.getFlavor())
                    .setVersion(model.getVersion())
                    .build()
            );
        }
        CrashEvent.Builder crashBuilder = new CrashEvent.Builder().setModels(models);
        crashBuilder.setLocation(toThrift(errorLog.getLocation()));

        // Magnitude, speed at impact, delta-v and confidence all go through round with the same
        // factor of 100 before being stored.
        crashBuilder.setMagnitude(round(errorLog.getMagnitude(), 100));
        crashBuilder.setSpeedAtImpact(round(errorLog.getSpeedAtImpact(), 100));
        crashBuilder.setDeltaV(round(errorLog.getDeltaV(), 100));
        crashBuilder.setConfidence(round(errorLog.getConfidence(), 100));
        crashBuilder.setPrecedingLocations(nearbyLocations);

        // The builder is returned unbuilt, so the caller can still set further event fields before
        // building.
        return createEventBuilder(errorLog.getTime())
                .setEventProperty(
                        new EventProperty.Builder()
                                .setCrashEvent(crashBuilder.build())
                                .build()
                );
    }
}
