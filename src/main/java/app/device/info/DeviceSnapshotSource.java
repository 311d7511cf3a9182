/*
 * Builds a DeviceInfo model on demand: each buildModel call runs the collector's collect once and
 * passes the result through ModelMapper's convert.
 */
package app.device.info;

import app.model.DeviceInfo;

public class DeviceSnapshotSource {

    private final ModelMapper mapper;
    private final DeviceInfoEventCollector source;

    public DeviceSnapshotSource(ModelMapper mapper, DeviceInfoEventCollector source) {
        this.mapper = mapper;
        this.source = source;
    }

    public DeviceInfo buildModel() {
        return mapper.convert(source.collect());
    }
}
