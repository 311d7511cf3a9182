/*
 * Holds one record of 22 nullable values (strings, doubles and booleans) that is fixed once built,
 * plus the code to turn it into Thrift field-by-field output and back. Instances are made only by
 * filling a Builder through its chained setters and calling build(), which copies every value into
 * the final fields. The shared ADAPTER writes each non-null field with a numeric id from 1 to 22
 * and a type id, then a stop marker. Its read side walks the incoming fields into a Builder and
 * builds the result. equals, hashCode and toString all cover every field in the same declaration
 * order.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;

public final class AugmentedTrajectoryElement implements Struct {
    /**
     * The single adapter instance every caller shares; the adapter class has no fields, so one
     * instance serves every read and write.
     */
    public static final Adapter<AugmentedTrajectoryElement, Builder> ADAPTER = new AugmentedTrajectoryElementAdapter();

    /**
     * Every field may be null, which means the value was never set or was absent on the wire;
     * write omits null fields, so a round trip keeps null as null.
     */
    public final String cityArea;
    public final String cityBuildings;
    public final String cityDensity;
    public final String cityName;
    /**
     * Held as a Double and sent as a double (type id 4, field 5), not as an integer type, so a
     * reader must treat it as floating point.
     */
    public final Double cityOsmid;
    public final String countryName;
    public final Double distance;
    /**
     * Boxed Boolean with three states: true, false, or null for absent; only non-null values reach
     * the wire, as type id 2.
     */
    public final Boolean isWaypoint;
    public final Boolean isOnewayStreet;
    public final Double latitude;
    public final Double longitude;
    public final Double osmid;
    public final Double pgroutingid;
    public final String region;
    public final String roadtype;
    public final Double segmentidx;
    public final Double speed;
    public final Double speedlimit;
    public final String streetname;
    public final String surface;
    /**
     * Kept and sent as a plain string (field 21); nothing here parses or checks its format.
     */
    public final String waypointTimestamp;
    /**
     * Last field, wire id 22; a new field would take id 23, which current readers send to the
     * default skip branch.
     */
    public final Double speedV2;

    /**
     * Private, so the only way to create an element is Builder.build(); it copies references, and
     * since String, Double and Boolean are immutable, later setter calls on the same builder
     * cannot change this object.
     */
    private AugmentedTrajectoryElement(Builder builder) {
        this.cityArea = builder.cityArea;
        this.cityBuildings = builder.cityBuildings;
        this.cityDensity = builder.cityDensity;
        this.cityName = builder.cityName;
        this.cityOsmid = builder.cityOsmid;
        this.countryName = builder.countryName;
        this.distance = builder.distance;
        this.isWaypoint = builder.isWaypoint;
        this.isOnewayStreet = builder.isOnewayStreet;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.osmid = builder.osmid;
        this.pgroutingid = builder.pgroutingid;
        this.region = builder.region;
        this.roadtype = builder.roadtype;
        this.segmentidx = builder.segmentidx;
        this.speed = builder.speed;
        this.speedlimit = builder.speedlimit;
        this.streetname = builder.streetname;
        this.surface = builder.surface;
        this.waypointTimestamp = builder.waypointTimestamp;
        this.speedV2 = builder.speedV2;
    }

    /**
     * Compares all 22 fields in declaration order and returns false at the first mismatch, so two
     * elements are equal only when every field pair matches.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AugmentedTrajectoryElement))
            return false;
        AugmentedTrajectoryElement that = (AugmentedTrajectoryElement) obj;
        // Each test passes if both sides are the same reference (including both null) or if the
        // left side is non-null and equals the right; for example, null against "x" fails both
        // parts and returns false, and "x" against null fails because String.equals(null) is
        // false.
        if (this.cityArea == that.cityArea || (this.cityArea != null && this.cityArea.equals(that.cityArea))) {
            if (this.cityBuildings == that.cityBuildings || (this.cityBuildings != null && this.cityBuildings.equals(that.cityBuildings))) {
                if (this.cityDensity == that.cityDensity || (this.cityDensity != null && this.cityDensity.equals(that.cityDensity))) {
                    if (this.cityName == that.cityName || (this.cityName != null && this.cityName.equals(that.cityName))) {
                        // Double fields use Double.equals after the reference check, which
                        // compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
                        // hashCode uses Double.hashCode, built from the same bits, so the two stay
                        // consistent.
                        if (this.cityOsmid == that.cityOsmid || (this.cityOsmid != null && this.cityOsmid.equals(that.cityOsmid))) {
                            if (this.countryName == that.countryName || (this.countryName != null && this.countryName.equals(that.countryName))) {
                                if (this.distance == that.distance || (this.distance != null && this.distance.equals(that.distance))) {
                                    // For Boolean the == test is reference identity, true when
                                    // both sides are the cached Boolean.TRUE or Boolean.FALSE (as
                                    // autoboxing gives); other instances with the same value fall
                                    // through to equals.
                                    if (this.isWaypoint == that.isWaypoint || (this.isWaypoint != null && this.isWaypoint.equals(that.isWaypoint))) {
                                        if (this.isOnewayStreet == that.isOnewayStreet || (this.isOnewayStreet != null && this.isOnewayStreet.equals(that.isOnewayStreet))) {
                                            if (this.latitude == that.latitude || (this.latitude != null && this.latitude.equals(that.latitude))) {
                                                if (this.longitude == that.longitude || (this.longitude != null && this.longitude.equals(that.longitude))) {
                                                    if (this.osmid == that.osmid || (this.osmid != null && this.osmid.equals(that.osmid))) {
                                                        if (this.pgroutingid == that.pgroutingid || (this.pgroutingid != null && this.pgroutingid.equals(that.pgroutingid))) {
                                                            if (this.region == that.region || (this.region != null && this.region.equals(that.region))) {
                                                                if (this.roadtype == that.roadtype || (this.roadtype != null && this.roadtype.equals(that.roadtype))) {
                                                                    if (this.segmentidx == that.segmentidx || (this.segmentidx != null && this.segmentidx.equals(that.segmentidx))) {
                                                                        if (this.speed == that.speed || (this.speed != null && this.speed.equals(that.speed))) {
                                                                            if (this.speedlimit == that.speedlimit || (this.speedlimit != null && this.speedlimit.equals(that.speedlimit))) {
                                                                                if (this.streetname == that.streetname || (this.streetname != null && this.streetname.equals(that.streetname))) {
                                                                                    if (this.surface == that.surface || (this.surface != null && this.surface.equals(that.surface))) {
                                                                                        if (this.waypointTimestamp == that.waypointTimestamp || (this.waypointTimestamp != null && this.waypointTimestamp.equals(that.waypointTimestamp))) {
                                                                                            if (this.speedV2 == that.speedV2 || (this.speedV2 != null && this.speedV2.equals(that.speedV2))) {
                                                                                                // Reached only after all 22 field tests have passed.
                                                                                                return ret;
                                                                                            } else
                                                                                                return false;
                                                                                        } else
                                                                                            return false;
                                                                                    } else
                                                                                        return false;
                                                                                } else
                                                                                    return false;
                                                                            } else
                                                                                return false;
                                                                        } else
                                                                            return false;
                                                                    } else
                                                                        return false;
                                                                } else
                                                                    return false;
                                                            } else
                                                                return false;
                                                        } else
                                                            return false;
                                                    } else
                                                        return false;
                                                } else
                                                    return false;
                                            } else
                                                return false;
                                        } else
                                            return false;
                                    } else
                                        return false;
                                } else
                                    return false;
                            } else
                                return false;
                        } else
                            return false;
                    } else
                        return false;
                } else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * Folds the 22 field hashes in declaration order: XOR the field's hash into h, then multiply
     * by 0x811c9dc5, so each field's position affects the result and swapping two equal-typed
     * values changes the hash.
     */
    @Override
    public int hashCode() {
        // Starting value; it and the multiplier are both odd, so with every field null h is
        // 16777619 times the multiplier 22 times, an odd and therefore non-zero int.
        int h = 16777619;
        // A null field contributes 0 to the XOR but still gets the multiply on the next line,
        // keeping later fields in their positions.
        h ^= (cityArea == null) ? 0 : cityArea.hashCode();
        // int multiplication wraps silently on overflow, which is intended here: only the low 32
        // bits are kept.
        h *= 0x811c9dc5;
        h ^= (cityBuildings == null) ? 0 : cityBuildings.hashCode();
        h *= 0x811c9dc5;
        h ^= (cityDensity == null) ? 0 : cityDensity.hashCode();
        h *= 0x811c9dc5;
        h ^= (cityName == null) ? 0 : cityName.hashCode();
        h *= 0x811c9dc5;
        h ^= (cityOsmid == null) ? 0 : cityOsmid.hashCode();
        h *= 0x811c9dc5;
        h ^= (countryName == null) ? 0 : countryName.hashCode();
        h *= 0x811c9dc5;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 0x811c9dc5;
        h ^= (isWaypoint == null) ? 0 : isWaypoint.hashCode();
        h *= 0x811c9dc5;
        h ^= (isOnewayStreet == null) ? 0 : isOnewayStreet.hashCode();
        h *= 0x811c9dc5;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 0x811c9dc5;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 0x811c9dc5;
        h ^= (osmid == null) ? 0 : osmid.hashCode();
        h *= 0x811c9dc5;
        h ^= (pgroutingid == null) ? 0 : pgroutingid.hashCode();
        h *= 0x811c9dc5;
        h ^= (region == null) ? 0 : region.hashCode();
        h *= 0x811c9dc5;
        h ^= (roadtype == null) ? 0 : roadtype.hashCode();
        h *= 0x811c9dc5;
        h ^= (segmentidx == null) ? 0 : segmentidx.hashCode();
        h *= 0x811c9dc5;
        h ^= (speed == null) ? 0 : speed.hashCode();
        h *= 0x811c9dc5;
        h ^= (speedlimit == null) ? 0 : speedlimit.hashCode();
        h *= 0x811c9dc5;
        h ^= (streetname == null) ? 0 : streetname.hashCode();
        h *= 0x811c9dc5;
        h ^= (surface == null) ? 0 : surface.hashCode();
        h *= 0x811c9dc5;
        h ^= (waypointTimestamp == null) ? 0 : waypointTimestamp.hashCode();
        h *= 0x811c9dc5;
        h ^= (speedV2 == null) ? 0 : speedV2.hashCode();
        // The final multiply also covers the last field, so speedV2 is mixed like every other
        // field.
        h *= 0x811c9dc5;
        return h;
    }

    /**
     * Prints the wire field names (such as city_area and speed_v2) rather than the Java names, and
     * prints null for unset fields, so the output can be matched against the write order.
     */
    @Override
    public String toString() {
        return "AugmentedTrajectoryElement{" +
                "city_area=" + cityArea +
                ", city_buildings=" + cityBuildings +
                ", city_density=" + cityDensity +
                ", city_name=" + cityName +
                ", city_osmid=" + cityOsmid +
                ", country_name=" + countryName +
                ", distance=" + distance +
                ", is_waypoint=" + isWaypoint +
                ", isonewaystreet=" + isOnewayStreet +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", osmid=" + osmid +
                ", pgroutingid=" + pgroutingid +
                ", region=" + region +
                ", roadtype=" + roadtype +
                ", segmentidx=" + segmentidx +
                ", speed=" + speed +
                ", speedlimit=" + speedlimit +
                ", streetname=" + streetname +
                ", surface=" + surface +
                ", waypoint_timestamp=" + waypointTimestamp +
                ", speed_v2=" + speedV2 +
                "}";
    }

    /**
     * Turns an element into a sequence of Thrift protocol calls and back; any change to a field id
     * or type id in write must be matched in read, or the value is skipped when read back.
     */
    private static final class AugmentedTrajectoryElementAdapter implements Adapter<AugmentedTrajectoryElement, Builder> {
        /**
         * Writes fields in id order 1 to 22, each as a begin header (name, id, type id), the
         * value, and an end call; the caller supplies the protocol and owns whatever it writes to.
         */
        @Override
        public void write(thriftio.ThriftProtocol protocol,
                          AugmentedTrajectoryElement struct) throws IOException {
            // The struct name passed here is a label for the protocol; the reader does not check
            // it.
            protocol.writeStructBegin("AugmentedTrajectoryElement");

            // Null fields are left out entirely, so their id never appears on the wire and the
            // reader leaves the matching builder value untouched.
            if (struct.cityArea != null) {
                // Type id 11 is the one this adapter pairs with writeString here and with
                // readString in read's case 1.
                protocol.writeFieldBegin("city_area", 1, (byte) 11);
                protocol.writeString(struct.cityArea);
                protocol.writeFieldEnd();
            }

            if (struct.cityBuildings != null) {
                protocol.writeFieldBegin("city_buildings", 2, (byte) 11);
                protocol.writeString(struct.cityBuildings);
                protocol.writeFieldEnd();
            }

            if (struct.cityDensity != null) {
                protocol.writeFieldBegin("city_density", 3, (byte) 11);
                protocol.writeString(struct.cityDensity);
                protocol.writeFieldEnd();
            }

            if (struct.cityName != null) {
                protocol.writeFieldBegin("city_name", 4, (byte) 11);
                protocol.writeString(struct.cityName);
                protocol.writeFieldEnd();
            }

            if (struct.cityOsmid != null) {
                // Type id 4 goes with writeDouble; read's case 5 accepts only type id 4, so
                // changing either side alone makes cityOsmid read back as unset.
                protocol.writeFieldBegin("city_osmid", 5, (byte) 4);
                protocol.writeDouble(struct.cityOsmid);
                protocol.writeFieldEnd();
            }

            if (struct.countryName != null) {
                protocol.writeFieldBegin("country_name", 6, (byte) 11);
                protocol.writeString(struct.countryName);
                protocol.writeFieldEnd();
            }

            if (struct.distance != null) {
                protocol.writeFieldBegin("distance", 7, (byte) 4);
                protocol.writeDouble(struct.distance);
                protocol.writeFieldEnd();
            }

            if (struct.isWaypoint != null) {
                // Type id 2 goes with writeBool and readBool; writeBool unboxes the Boolean, which
                // is safe here only because of the null check above.
                protocol.writeFieldBegin("is_waypoint", 8, (byte) 2);
                protocol.writeBool(struct.isWaypoint);
                protocol.writeFieldEnd();
            }

            if (struct.isOnewayStreet != null) {
                protocol.writeFieldBegin("isonewaystreet", 9, (byte) 2);
                protocol.writeBool(struct.isOnewayStreet);
                protocol.writeFieldEnd();
            }

            if (struct.latitude != null) {
                protocol.writeFieldBegin("latitude", 10, (byte) 4);
                protocol.writeDouble(struct.latitude);
                protocol.writeFieldEnd();
            }

            if (struct.longitude != null) {
                protocol.writeFieldBegin("longitude", 11, (byte) 4);
                protocol.writeDouble(struct.longitude);
                protocol.writeFieldEnd();
            }

            if (struct.osmid != null) {
                protocol.writeFieldBegin("osmid", 12, (byte) 4);
                protocol.writeDouble(struct.osmid);
                protocol.writeFieldEnd();
            }

            if (struct.pgroutingid != null) {
                protocol.writeFieldBegin("pgroutingid", 13, (byte) 4);
                protocol.writeDouble(struct.pgroutingid);
                protocol.writeFieldEnd();
            }

            if (struct.region != null) {
                protocol.writeFieldBegin("region", 14, (byte) 11);
                protocol.writeString(struct.region);
                protocol.writeFieldEnd();
            }

            if (struct.roadtype != null) {
                protocol.writeFieldBegin("roadtype", 15, (byte) 11);
                protocol.writeString(struct.roadtype);
                protocol.writeFieldEnd();
            }

            if (struct.segmentidx != null) {
                protocol.writeFieldBegin("segmentidx", 16, (byte) 4);
                protocol.writeDouble(struct.segmentidx);
                protocol.writeFieldEnd();
            }

            if (struct.speed != null) {
                protocol.writeFieldBegin("speed", 17, (byte) 4);
                protocol.writeDouble(struct.speed);
                protocol.writeFieldEnd();
            }

            if (struct.speedlimit != null) {
                protocol.writeFieldBegin("speedlimit", 18, (byte) 4);
                protocol.writeDouble(struct.speedlimit);
                protocol.writeFieldEnd();
            }

            if (struct.streetname != null) {
                protocol.writeFieldBegin("streetname", 19, (byte) 11);
                protocol.writeString(struct.streetname);
                protocol.writeFieldEnd();
            }

            if (struct.surface != null) {
                protocol.writeFieldBegin("surface", 20, (byte) 11);
                protocol.writeString(struct.surface);
                protocol.writeFieldEnd();
            }

            if (struct.waypointTimestamp != null) {
                protocol.writeFieldBegin("waypoint_timestamp", 21, (byte) 11);
                protocol.writeString(struct.waypointTimestamp);
                protocol.writeFieldEnd();
            }

            // Field 22 is written last, but read matches by id, so the order of these blocks is
            // not what the reader depends on.
            if (struct.speedV2 != null) {
                protocol.writeFieldBegin("speed_v2", 22, (byte) 4);
                protocol.writeDouble(struct.speedV2);
                protocol.writeFieldEnd();
            }

            // The stop marker must come after the last field and before writeStructEnd: read's
            // loop only ends when it sees a header with type id 0.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Reads into a fresh Builder, so every field absent from the input comes back as null.
         */
        @Override
        public AugmentedTrajectoryElement read(thriftio.ThriftProtocol protocol)
                throws IOException {
            // Delegates to the two-argument overload so both entry points share one parsing loop.
            return read(protocol, new Builder());
        }

        /**
         * Lets the caller supply a Builder that may already hold values; fields found in the input
         * overwrite them and fields not found keep them, and the returned element is built from
         * the result.
         */
        public AugmentedTrajectoryElement read(thriftio.ThriftProtocol protocol,
                                               Builder builder) throws IOException {
            protocol.readStructBegin();
            // Loops once per field header; the only exit is a header with type id 0, as written by
            // writeFieldStop.
            while (true) {
                thriftio.FieldHeader header = protocol.readFieldBegin();
                // type id 0 marks the end of the struct's fields
                if (header.typeId == 0) break;
                // Dispatches on the field id alone; each case then checks the type id, so a field
                // with a known id but an unexpected type is skipped rather than misread.
                switch (header.fieldId) {
                    case 1:
                        // For example, a field 1 arriving with type id 4 fails this check, goes to
                        // skipField, and cityArea keeps its earlier value.
                        if (header.typeId == 11) {
                            // If the same id appears twice, each setter call overwrites the last,
                            // so the later value wins.
                            builder.setCityArea(protocol
                                    .readString());
                        } else {
                            // A type mismatch hands the field to ProtocolUtil.skipField with its
                            // type id instead of storing it in the builder.
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 2:
                        if (header.typeId == 11) {
                            builder.setCityBuildings(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 3:
                        if (header.typeId == 11) {
                            builder.setCityDensity(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 4:
                        if (header.typeId == 11) {
                            builder.setCityName(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 5:
                        // Doubles (type id 4) are required for ids 5, 7, 10 to 13, 16 to 18 and
                        // 22, matching the writeDouble calls in write.
                        if (header.typeId == 4) {
                            builder.setCityOsmid(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 6:
                        if (header.typeId == 11) {
                            builder.setCountryName(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 7:
                        if (header.typeId == 4) {
                            builder.setDistance(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 8:
                        // Ids 8 and 9 require type id 2 and go through readBool, matching the two
                        // writeBool calls.
                        if (header.typeId == 2) {
                            builder.setIsWaypoint(protocol
                                    .readBool());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 9:
                        if (header.typeId == 2) {
                            builder.setIsOnewayStreet(protocol
                                    .readBool());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 10:
                        if (header.typeId == 4) {
                            builder.setLatitude(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 11:
                        if (header.typeId == 4) {
                            builder.setLongitude(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 12:
                        if (header.typeId == 4) {
                            builder.setOsmid(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 13:
                        if (header.typeId == 4) {
                            builder.setPgroutingid(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 14:
                        if (header.typeId == 11) {
                            builder.setRegion(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 15:
                        if (header.typeId == 11) {
                            builder.setRoadtype(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 16:
                        if (header.typeId == 4) {
                            builder.setSegmentidx(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 17:
                        if (header.typeId == 4) {
                            builder.setSpeed(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 18:
                        if (header.typeId == 4) {
                            builder.setSpeedlimit(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 19:
                        if (header.typeId == 11) {
                            builder.setStreetname(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 20:
                        if (header.typeId == 11) {
                            builder.setSurface(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 21:
                        if (header.typeId == 11) {
                            builder.setWaypointTimestamp(protocol
                                    .readString());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    case 22:
                        // Field 22 follows the same rule as the other doubles; this must stay in
                        // step with write's speed_v2 block.
                        if (header.typeId == 4) {
                            builder.setSpeedV2(protocol
                                    .readDouble());
                        } else {
                            ProtocolUtil
                                    .skipField(protocol, header.typeId);
                        }
                        break;

                    // Ids outside 1 to 22, such as 23 from a writer with more fields, are handed
                    // to skipField, so newer input can still be read and only the known fields are
                    // kept.
                    default:
                        ProtocolUtil
                                .skipField(protocol, header.typeId);
                        break;
                }
                // Called after every field, whether stored or skipped, so each readFieldBegin gets
                // its matching end before the next header.
                protocol.readFieldEnd();
            }
            // Closes the struct only after the stop header has ended the loop.
            protocol.readStructEnd();
            // Builds from whatever the builder holds; read performs no required-field checks, so
            // an input with only a stop marker yields an element whose fields are all null (or the
            // caller's builder values).
            return builder.build();
        }
    }

    /**
     * Mutable staging area for an element: every field starts null, setters store a value and
     * return this for chaining, and build() may be called more than once, each call making a new
     * independent element.
     */
    public static final class Builder {
        /**
         * Builder fields mirror the element's fields one for one; a field added to the element
         * needs a field here, a setter, and a line in the private constructor.
         */
        private String cityArea;

        private String cityBuildings;

        private String cityDensity;

        private String cityName;

        private Double cityOsmid;

        private String countryName;

        private Double distance;

        private Boolean isWaypoint;

        private Boolean isOnewayStreet;

        private Double latitude;

        private Double longitude;

        private Double osmid;

        private Double pgroutingid;

        private String region;

        private String roadtype;

        private Double segmentidx;

        private Double speed;

        private Double speedlimit;

        private String streetname;

        private String surface;

        private String waypointTimestamp;

        private Double speedV2;

        /**
         * Accepts null, which clears a value set earlier and makes write omit that field.
         */
        public Builder setCityArea(String cityArea) {
            this.cityArea = cityArea;
            return this;
        }

        public Builder setCityBuildings(String cityBuildings) {
            this.cityBuildings = cityBuildings;
            return this;
        }

        public Builder setCityDensity(String cityDensity) {
            this.cityDensity = cityDensity;
            return this;
        }

        public Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        /**
         * Takes a boxed Double so null can mean absent; the adapter's read passes the double from
         * readDouble, which is autoboxed here.
         */
        public Builder setCityOsmid(Double cityOsmid) {
            this.cityOsmid = cityOsmid;
            return this;
        }

        public Builder setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder setDistance(Double distance) {
            this.distance = distance;
            return this;
        }

        /**
         * Takes a boxed Boolean, so the three states true, false and null are all representable.
         */
        public Builder setIsWaypoint(Boolean isWaypoint) {
            this.isWaypoint = isWaypoint;
            return this;
        }

        public Builder setIsOnewayStreet(Boolean isOnewayStreet) {
            this.isOnewayStreet = isOnewayStreet;
            return this;
        }

        public Builder setLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setOsmid(Double osmid) {
            this.osmid = osmid;
            return this;
        }

        public Builder setPgroutingid(Double pgroutingid) {
            this.pgroutingid = pgroutingid;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setRoadtype(String roadtype) {
            this.roadtype = roadtype;
            return this;
        }

        public Builder setSegmentidx(Double segmentidx) {
            this.segmentidx = segmentidx;
            return this;
        }

        public Builder setSpeed(Double speed) {
            this.speed = speed;
            return this;
        }

        public Builder setSpeedlimit(Double speedlimit) {
            this.speedlimit = speedlimit;
            return this;
        }

        public Builder setStreetname(String streetname) {
            this.streetname = streetname;
            return this;
        }

        public Builder setSurface(String surface) {
            this.surface = surface;
            return this;
        }

        public Builder setWaypointTimestamp(String waypointTimestamp) {
            this.waypointTimestamp = waypointTimestamp;
            return this;
        }

        /**
         * Field 22; the adapter's read calls this only for id 22 with type id 4.
         */
        public Builder setSpeedV2(Double speedV2) {
            this.speedV2 = speedV2;
            return this;
        }

        /**
         * Runs no checks, so any mix of set and null fields, including all null, builds
         * successfully; the builder keeps its values, so later setter calls followed by another
         * build() give a second, separate element.
         */
        public AugmentedTrajectoryElement build() {
            return new AugmentedTrajectoryElement(this);
        }
    }
}
