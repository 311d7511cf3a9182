/*
 * Holds a union of transport states in which exactly one of sixteen optional nested structs is
 * present, and converts it to and from a Thrift-style protocol. Reading goes through the adapter,
 * which walks the field headers, sends each known id to the matching member type's adapter,
 * collects results in a Builder, and then calls build. build counts the non-null members and
 * rejects any count other than one. Writing emits only non-null members, under the same ids,
 * followed by a stop marker. The constructor is private and only build calls it, so every instance
 * has exactly one member set.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class TransportState implements Struct {
    /**
     * One adapter is shared by all reads and writes of this union; nested members are encoded and
     * decoded by each member type's own ADAPTER.
     */
    public static final Adapter<TransportState, Builder> ADAPTER = new TransportStateAdapter();

    /**
     * In any built instance exactly one of these sixteen members is non-null and the rest are
     * null. Declaration order matches wire ids 1 through 15 and then 17.
     */
    public final StationaryState stationaryState;

    public final TransportStateOffTheGrid offTheGridState;

    public final TransportStateWalking walkingState;

    public final BikingState bikingState;

    public final TransportStateTrain trainState;

    public final TramState tramState;

    public final TransportStateCar carState;

    public final TransportStateRunning runningState;

    public final TransportStateBus busState;

    public final OnFootState onFootState;

    public final TransportStateVehicle vehicleState;

    public final MetroState metroState;

    public final TransportStateBoat boatState;

    public final RailState railState;

    public final TransportStateUnknown unknownState;

    public final TransportStateMotorcycle motorcycleState;

    /**
     * Copies every member from the builder as-is; the exactly-one check has already run in
     * Builder.build, the only caller, so nothing is validated here.
     */
    private TransportState(Builder builder) {
        this.stationaryState = builder.stationaryState;
        this.offTheGridState = builder.offTheGridState;
        this.walkingState = builder.walkingState;
        this.bikingState = builder.bikingState;
        this.trainState = builder.trainState;
        this.tramState = builder.tramState;
        this.carState = builder.carState;
        this.runningState = builder.runningState;
        this.busState = builder.busState;
        this.onFootState = builder.onFootState;
        this.vehicleState = builder.vehicleState;
        this.metroState = builder.metroState;
        this.boatState = builder.boatState;
        this.railState = builder.railState;
        this.unknownState = builder.unknownState;
        this.motorcycleState = builder.motorcycleState;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof TransportState)) {
            return false;
        }
        // Each member is compared null-safely: reference equality covers the both-null case,
        // otherwise the member's own equals decides. Because each side has one member set, two
        // unions are equal only when the same slot is set and those values are equal. A set
        // walking slot against a set running slot fails at once, since one side is null in each of
        // those slots.
        TransportState that = (TransportState) other;
        return (this.stationaryState == that.stationaryState || (this.stationaryState != null && this.stationaryState.equals(that.stationaryState)))
                && (this.offTheGridState == that.offTheGridState || (this.offTheGridState != null && this.offTheGridState.equals(that.offTheGridState)))
                && (this.walkingState == that.walkingState || (this.walkingState != null && this.walkingState.equals(that.walkingState)))
                && (this.bikingState == that.bikingState || (this.bikingState != null && this.bikingState.equals(that.bikingState)))
                && (this.trainState == that.trainState || (this.trainState != null && this.trainState.equals(that.trainState)))
                && (this.tramState == that.tramState || (this.tramState != null && this.tramState.equals(that.tramState)))
                && (this.carState == that.carState || (this.carState != null && this.carState.equals(that.carState)))
                && (this.runningState == that.runningState || (this.runningState != null && this.runningState.equals(that.runningState)))
                && (this.busState == that.busState || (this.busState != null && this.busState.equals(that.busState)))
                && (this.onFootState == that.onFootState || (this.onFootState != null && this.onFootState.equals(that.onFootState)))
                && (this.vehicleState == that.vehicleState || (this.vehicleState != null && this.vehicleState.equals(that.vehicleState)))
                && (this.metroState == that.metroState || (this.metroState != null && this.metroState.equals(that.metroState)))
                && (this.boatState == that.boatState || (this.boatState != null && this.boatState.equals(that.boatState)))
                && (this.railState == that.railState || (this.railState != null && this.railState.equals(that.railState)))
                && (this.unknownState == that.unknownState || (this.unknownState != null && this.unknownState.equals(that.unknownState)))
                && (this.motorcycleState == that.motorcycleState || (this.motorcycleState != null && this.motorcycleState.equals(that.motorcycleState)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, then for each member in declaration order XORs in its hash (0
        // when null) and multiplies by a second constant, letting int overflow wrap. Each slot is
        // followed by a different number of multiplications, so equal values in different slots
        // give different hashes. For example, with only the motorcycle member set, hashing to h,
        // the result is ((seed × C^15) ^ h) × C, where C is the multiplier.
        int hashCode = 16777619;
        hashCode ^= this.stationaryState == null ? 0 : this.stationaryState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.offTheGridState == null ? 0 : this.offTheGridState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.walkingState == null ? 0 : this.walkingState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.bikingState == null ? 0 : this.bikingState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.trainState == null ? 0 : this.trainState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.tramState == null ? 0 : this.tramState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.carState == null ? 0 : this.carState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.runningState == null ? 0 : this.runningState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.busState == null ? 0 : this.busState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.onFootState == null ? 0 : this.onFootState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.vehicleState == null ? 0 : this.vehicleState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.metroState == null ? 0 : this.metroState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.boatState == null ? 0 : this.boatState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.railState == null ? 0 : this.railState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.unknownState == null ? 0 : this.unknownState.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.motorcycleState == null ? 0 : this.motorcycleState.hashCode();
        hashCode *= 0x811C9DC5;
        return hashCode;
    }

    /**
     * Prints all sixteen slots, the fifteen unset ones as "null", under the snake_case names also
     * used as field names when writing.
     */
    @Override
    public String toString() {
        return "TransportState{"
                + "stationary_state=" + stationaryState
                + ", off_the_grid_state=" + offTheGridState
                + ", walking_state=" + walkingState
                + ", biking_state=" + bikingState
                + ", train_state=" + trainState
                + ", tram_state=" + tramState
                + ", car_state=" + carState
                + ", running_state=" + runningState
                + ", bus_state=" + busState
                + ", on_foot_state=" + onFootState
                + ", vehicle_state=" + vehicleState
                + ", metro_state=" + metroState
                + ", boat_state=" + boatState
                + ", rail_state=" + railState
                + ", unknown_state=" + unknownState
                + ", motorcycle_state=" + motorcycleState
                + "}";
    }

    /**
     * Has no fields of its own; all state gathered during a read lives in the Builder passed
     * along.
     */
    private static final class TransportStateAdapter implements Adapter<TransportState, Builder> {
        @Override
        public TransportState read(ThriftProtocol protocol) throws IOException {
            // Starts from an empty builder so the result reflects only what the stream contains.
            Builder builder = new Builder();
            return read(protocol, builder);
        }

        /**
         * Reads one struct into the given builder and then builds it. Members already set on a
         * caller-supplied builder stay set. If the stream sets a different member, the count in
         * build reaches two and the read throws IllegalStateException. If nothing known is read
         * into an empty builder, build also throws, so a struct with no recognised member cannot
         * be read as a TransportState.
         */
        public TransportState read(ThriftProtocol protocol, Builder builder) throws IOException {
            // readStructBegin must come before the first readFieldBegin, and readStructEnd is
            // called only after the stop header ends the loop.
            protocol.readStructBegin();
            // Loops over field headers until the stop header. readFieldEnd runs after every field,
            // whether it was decoded or skipped, so begin and end calls stay paired.
            while (true) {
                FieldHeader fieldHeader = protocol.readFieldBegin();
                // type 0 marks the end of the fields
                if (fieldHeader.type == 0) {
                    break;
                }
                // type 12 is a nested struct
                switch (fieldHeader.id) {
                    case 1:
                        // A known id is decoded only when its header carries the nested-struct
                        // type. With any other type the value is skipped and the slot stays unset,
                        // which can leave the builder empty and make build throw.
                        if (fieldHeader.type == 12) {
                            StationaryState stationaryState = StationaryState.ADAPTER.read(protocol);
                            // Setters overwrite, so if the same id appears twice the later value
                            // wins and the count in build stays at one.
                            builder.setStationaryState(stationaryState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 2:
                        if (fieldHeader.type == 12) {
                            TransportStateOffTheGrid offTheGridState = TransportStateOffTheGrid.ADAPTER.read(protocol);
                            builder.setOffTheGridState(offTheGridState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 3:
                        if (fieldHeader.type == 12) {
                            TransportStateWalking walkingState = TransportStateWalking.ADAPTER.read(protocol);
                            builder.setWalkingState(walkingState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 4:
                        if (fieldHeader.type == 12) {
                            BikingState bikingState = BikingState.ADAPTER.read(protocol);
                            builder.setBikingState(bikingState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 5:
                        if (fieldHeader.type == 12) {
                            TransportStateTrain trainState = TransportStateTrain.ADAPTER.read(protocol);
                            builder.setTrainState(trainState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 6:
                        if (fieldHeader.type == 12) {
                            TramState tramState = TramState.ADAPTER.read(protocol);
                            builder.setTramState(tramState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 7:
                        if (fieldHeader.type == 12) {
                            TransportStateCar carState = TransportStateCar.ADAPTER.read(protocol);
                            builder.setCarState(carState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 8:
                        if (fieldHeader.type == 12) {
                            TransportStateRunning runningState = TransportStateRunning.ADAPTER.read(protocol);
                            builder.setRunningState(runningState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 9:
                        if (fieldHeader.type == 12) {
                            TransportStateBus busState = TransportStateBus.ADAPTER.read(protocol);
                            builder.setBusState(busState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 10:
                        if (fieldHeader.type == 12) {
                            OnFootState onFootState = OnFootState.ADAPTER.read(protocol);
                            builder.setOnFootState(onFootState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 11:
                        if (fieldHeader.type == 12) {
                            TransportStateVehicle vehicleState = TransportStateVehicle.ADAPTER.read(protocol);
                            builder.setVehicleState(vehicleState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 12:
                        if (fieldHeader.type == 12) {
                            MetroState metroState = MetroState.ADAPTER.read(protocol);
                            builder.setMetroState(metroState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 13:
                        if (fieldHeader.type == 12) {
                            TransportStateBoat boatState = TransportStateBoat.ADAPTER.read(protocol);
                            builder.setBoatState(boatState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 14:
                        if (fieldHeader.type == 12) {
                            RailState railState = RailState.ADAPTER.read(protocol);
                            builder.setRailState(railState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    case 15:
                        if (fieldHeader.type == 12) {
                            TransportStateUnknown unknownState = TransportStateUnknown.ADAPTER.read(protocol);
                            builder.setUnknownState(unknownState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Ids jump from 15 to 17; a field with id 16 matches no case and is skipped by
                    // the default branch like any other unrecognised id.
                    case 17:
                        if (fieldHeader.type == 12) {
                            TransportStateMotorcycle motorcycleState = TransportStateMotorcycle.ADAPTER.read(protocol);
                            builder.setMotorcycleState(motorcycleState);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Unknown ids are skipped by their type rather than rejected, so a stream that
                    // also carries members this class lacks still parses, provided exactly one
                    // known member is present.
                    default:
                        ProtocolUtil.skipField(protocol, fieldHeader.type);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // build applies the exactly-one rule, so a read that ends with zero or several members
            // set raises IllegalStateException instead of returning.
            return builder.build();
        }

        /**
         * Writes each non-null member with its wire name, id and nested-struct type code, and the
         * member's adapter writes the body. For a built instance this emits exactly one field. The
         * ids here must stay in step with the cases in read, or a written value would be skipped
         * when read back.
         */
        @Override
        public void write(ThriftProtocol protocol, TransportState struct) throws IOException {
            protocol.writeStructBegin("TransportState");
            // A null member is left out entirely rather than written as an empty field, so the
            // reader sees only the member that is set.
            if (struct.stationaryState != null) {
                protocol.writeFieldBegin("stationary_state", 1, (byte) 12);
                StationaryState.ADAPTER.write(protocol, struct.stationaryState);
                protocol.writeFieldEnd();
            }
            if (struct.offTheGridState != null) {
                protocol.writeFieldBegin("off_the_grid_state", 2, (byte) 12);
                TransportStateOffTheGrid.ADAPTER.write(protocol, struct.offTheGridState);
                protocol.writeFieldEnd();
            }
            if (struct.walkingState != null) {
                protocol.writeFieldBegin("walking_state", 3, (byte) 12);
                TransportStateWalking.ADAPTER.write(protocol, struct.walkingState);
                protocol.writeFieldEnd();
            }
            if (struct.bikingState != null) {
                protocol.writeFieldBegin("biking_state", 4, (byte) 12);
                BikingState.ADAPTER.write(protocol, struct.bikingState);
                protocol.writeFieldEnd();
            }
            if (struct.trainState != null) {
                protocol.writeFieldBegin("train_state", 5, (byte) 12);
                TransportStateTrain.ADAPTER.write(protocol, struct.trainState);
                protocol.writeFieldEnd();
            }
            if (struct.tramState != null) {
                protocol.writeFieldBegin("tram_state", 6, (byte) 12);
                TramState.ADAPTER.write(protocol, struct.tramState);
                protocol.writeFieldEnd();
            }
            if (struct.carState != null) {
                protocol.writeFieldBegin("car_state", 7, (byte) 12);
                TransportStateCar.ADAPTER.write(protocol, struct.carState);
                protocol.writeFieldEnd();
            }
            if (struct.runningState != null) {
                protocol.writeFieldBegin("running_state", 8, (byte) 12);
                TransportStateRunning.ADAPTER.write(protocol, struct.runningState);
                protocol.writeFieldEnd();
            }
            if (struct.busState != null) {
                protocol.writeFieldBegin("bus_state", 9, (byte) 12);
                TransportStateBus.ADAPTER.write(protocol, struct.busState);
                protocol.writeFieldEnd();
            }
            if (struct.onFootState != null) {
                protocol.writeFieldBegin("on_foot_state", 10, (byte) 12);
                OnFootState.ADAPTER.write(protocol, struct.onFootState);
                protocol.writeFieldEnd();
            }
            if (struct.vehicleState != null) {
                protocol.writeFieldBegin("vehicle_state", 11, (byte) 12);
                TransportStateVehicle.ADAPTER.write(protocol, struct.vehicleState);
                protocol.writeFieldEnd();
            }
            if (struct.metroState != null) {
                protocol.writeFieldBegin("metro_state", 12, (byte) 12);
                MetroState.ADAPTER.write(protocol, struct.metroState);
                protocol.writeFieldEnd();
            }
            if (struct.boatState != null) {
                protocol.writeFieldBegin("boat_state", 13, (byte) 12);
                TransportStateBoat.ADAPTER.write(protocol, struct.boatState);
                protocol.writeFieldEnd();
            }
            if (struct.railState != null) {
                protocol.writeFieldBegin("rail_state", 14, (byte) 12);
                RailState.ADAPTER.write(protocol, struct.railState);
                protocol.writeFieldEnd();
            }
            if (struct.unknownState != null) {
                protocol.writeFieldBegin("unknown_state", 15, (byte) 12);
                TransportStateUnknown.ADAPTER.write(protocol, struct.unknownState);
                protocol.writeFieldEnd();
            }
            if (struct.motorcycleState != null) {
                protocol.writeFieldBegin("motorcycle_state", 17, (byte) 12);
                TransportStateMotorcycle.ADAPTER.write(protocol, struct.motorcycleState);
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop, so it must follow the last field and
            // come before writeStructEnd.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Mutable staging area for one union. Setters may be called in any order and any number of
     * times, and nothing is checked until build. Setting a member to null clears it.
     */
    public static final class Builder {
        private StationaryState stationaryState;

        private TransportStateOffTheGrid offTheGridState;

        private TransportStateWalking walkingState;

        private BikingState bikingState;

        private TransportStateTrain trainState;

        private TramState tramState;

        private TransportStateCar carState;

        private TransportStateRunning runningState;

        private TransportStateBus busState;

        private OnFootState onFootState;

        private TransportStateVehicle vehicleState;

        private MetroState metroState;

        private TransportStateBoat boatState;

        private RailState railState;

        private TransportStateUnknown unknownState;

        private TransportStateMotorcycle motorcycleState;

        public Builder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained; it replaces any earlier
         * value in that slot.
         */
        public Builder setStationaryState(StationaryState stationaryState) {
            this.stationaryState = stationaryState;
            return this;
        }

        public Builder setOffTheGridState(TransportStateOffTheGrid offTheGridState) {
            this.offTheGridState = offTheGridState;
            return this;
        }

        public Builder setWalkingState(TransportStateWalking walkingState) {
            this.walkingState = walkingState;
            return this;
        }

        public Builder setBikingState(BikingState bikingState) {
            this.bikingState = bikingState;
            return this;
        }

        public Builder setTrainState(TransportStateTrain trainState) {
            this.trainState = trainState;
            return this;
        }

        public Builder setTramState(TramState tramState) {
            this.tramState = tramState;
            return this;
        }

        public Builder setCarState(TransportStateCar carState) {
            this.carState = carState;
            return this;
        }

        public Builder setRunningState(TransportStateRunning runningState) {
            this.runningState = runningState;
            return this;
        }

        public Builder setBusState(TransportStateBus busState) {
            this.busState = busState;
            return this;
        }

        public Builder setOnFootState(OnFootState onFootState) {
            this.onFootState = onFootState;
            return this;
        }

        public Builder setVehicleState(TransportStateVehicle vehicleState) {
            this.vehicleState = vehicleState;
            return this;
        }

        public Builder setMetroState(MetroState metroState) {
            this.metroState = metroState;
            return this;
        }

        public Builder setBoatState(TransportStateBoat boatState) {
            this.boatState = boatState;
            return this;
        }

        public Builder setRailState(RailState railState) {
            this.railState = railState;
            return this;
        }

        public Builder setUnknownState(TransportStateUnknown unknownState) {
            this.unknownState = unknownState;
            return this;
        }

        public Builder setMotorcycleState(TransportStateMotorcycle motorcycleState) {
            this.motorcycleState = motorcycleState;
            return this;
        }

        /**
         * Counts the non-null members and accepts only exactly one. For example, setting walking
         * and then bus leaves two members, so build throws with "Invalid union; 2 field(s) were
         * set". On a fresh builder the message reports 0. To switch members, first set the old one
         * to null.
         */
        public TransportState build() {
            int arity = 0;
            if (this.stationaryState != null) {
                arity++;
            }
            if (this.offTheGridState != null) {
                arity++;
            }
            if (this.walkingState != null) {
                arity++;
            }
            if (this.bikingState != null) {
                arity++;
            }
            if (this.trainState != null) {
                arity++;
            }
            if (this.tramState != null) {
                arity++;
            }
            if (this.carState != null) {
                arity++;
            }
            if (this.runningState != null) {
                arity++;
            }
            if (this.busState != null) {
                arity++;
            }
            if (this.onFootState != null) {
                arity++;
            }
            if (this.vehicleState != null) {
                arity++;
            }
            if (this.metroState != null) {
                arity++;
            }
            if (this.boatState != null) {
                arity++;
            }
            if (this.railState != null) {
                arity++;
            }
            if (this.unknownState != null) {
                arity++;
            }
            if (this.motorcycleState != null) {
                arity++;
            }
            if (arity != 1) {
                throw new IllegalStateException("Invalid union; " + arity + " field(s) were set");
            }
            // The constructor copies the members into final fields, so later changes to this
            // builder do not alter the instance returned here.
            return new TransportState(this);
        }
    }
}
