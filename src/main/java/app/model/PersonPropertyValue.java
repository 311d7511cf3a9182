/*
 * Represents a value that carries one of twenty alternative payloads, each a nested struct, and
 * converts it to and from a Thrift-style protocol stream. Callers fill a Builder, whose build
 * counts the non-null members and rejects anything but exactly one, so each constructed value
 * holds a single payload. The adapter's read walks field headers, hands each recognised id with a
 * struct type to that payload's own ADAPTER, skips everything else, and finishes with the same
 * build check. Its write emits only non-null members followed by a stop marker, which is what the
 * reader's loop waits for.
 */
package app.model;

import app.marker.Timeline;
import app.segment.UserSegments;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Instances can only come from Builder.build, because the constructor is private, so the
 * one-member rule checked there holds for every object of this class and all other members are
 * null.
 */
public final class PersonPropertyValue implements com.dortelor.com.microsoft.thrifty.Struct {
  /**
   * Stateless shared instance that both serialises and parses this type; nested payloads are
   * handled the same way through their own static ADAPTER fields.
   */
  public static final com.dortelor.com.microsoft.thrifty.Adapter<PersonPropertyValue, Builder> ADAPTER = new PersonPropertyValueAdapter();

  /**
   * Members are declared in wire-id order, 1 for trip through 20 for statusUpdate, and hashCode,
   * toString, read and write all walk them in that same order.
   */
  public final Trip trip;

  public final DeviceInfo deviceInfo;

  public final Metadata metadata;

  public final TripEvent tripEvent;

  public final StationaryEvent stationaryEvent;

  public final Sleep sleep;

  public final ExternalEvent externalEvent;

  public final OffTheGridEvent offTheGridEvent;

  public final AugmentedTransport augmentedTransport;

  public final ThirdPartyEvent thirdParty;

  public final CustomEvent customEvent;

  public final TripProfile tripProfile;

  public final TripProfileComplete tripProfileComplete;

  public final Timeline timeline;

  public final QuantizedLocationEvent quantizedLocationEvent;

  public final AppForegroundSession appForegroundSession;

  public final StepCountEvent stepCountEvent;

  public final UserSegments userSegments;

  /**
   * Holds a MovingState value although its wire name is sdk_reset (id 19); the adapter reads and
   * writes it with MovingState.ADAPTER.
   */
  public final MovingState sdkReset;

  public final StatusUpdate statusUpdate;

  /**
   * Copies the builder's references as they are, without validating; the check that exactly one is
   * non-null has already run in build, which is the only caller.
   */
  private PersonPropertyValue(Builder builder) {
    this.trip = builder.trip;
    this.deviceInfo = builder.deviceInfo;
    this.metadata = builder.metadata;
    this.tripEvent = builder.tripEvent;
    this.stationaryEvent = builder.stationaryEvent;
    this.sleep = builder.sleep;
    this.externalEvent = builder.externalEvent;
    this.offTheGridEvent = builder.offTheGridEvent;
    this.augmentedTransport = builder.augmentedTransport;
    this.thirdParty = builder.thirdParty;
    this.customEvent = builder.customEvent;
    this.tripProfile = builder.tripProfile;
    this.tripProfileComplete = builder.tripProfileComplete;
    this.timeline = builder.timeline;
    this.quantizedLocationEvent = builder.quantizedLocationEvent;
    this.appForegroundSession = builder.appForegroundSession;
    this.stepCountEvent = builder.stepCountEvent;
    this.userSegments = builder.userSegments;
    this.sdkReset = builder.sdkReset;
    this.statusUpdate = builder.statusUpdate;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut that returns before the twenty member comparisons are visited.
    if (other == this) return true;
    if (other == null) return false;
    if (!(other instanceof PersonPropertyValue)) return false;
    PersonPropertyValue that = (PersonPropertyValue) other;
    // Each member matches when both references are the same (including both null) or when this
    // side is non-null and its equals agrees. Since each side has exactly one non-null member, two
    // values compare equal only when the same member is set in both and those payloads are equal,
    // as long as each payload's equals returns false for null per the usual equals contract.
    return ((this.trip == that.trip) || (this.trip != null && this.trip.equals(that.trip)))
      && ((this.deviceInfo == that.deviceInfo) || (this.deviceInfo != null && this.deviceInfo.equals(that.deviceInfo)))
      && ((this.metadata == that.metadata) || (this.metadata != null && this.metadata.equals(that.metadata)))
      && ((this.tripEvent == that.tripEvent) || (this.tripEvent != null && this.tripEvent.equals(that.tripEvent)))
      && ((this.stationaryEvent == that.stationaryEvent) || (this.stationaryEvent != null && this.stationaryEvent.equals(that.stationaryEvent)))
      && ((this.sleep == that.sleep) || (this.sleep != null && this.sleep.equals(that.sleep)))
      && ((this.externalEvent == that.externalEvent) || (this.externalEvent != null && this.externalEvent.equals(that.externalEvent)))
      && ((this.offTheGridEvent == that.offTheGridEvent) || (this.offTheGridEvent != null && this.offTheGridEvent.equals(that.offTheGridEvent)))
      && ((this.augmentedTransport == that.augmentedTransport) || (this.augmentedTransport != null && this.augmentedTransport.equals(that.augmentedTransport)))
      && ((this.thirdParty == that.thirdParty) || (this.thirdParty != null && this.thirdParty.equals(that.thirdParty)))
      && ((this.customEvent == that.customEvent) || (this.customEvent != null && this.customEvent.equals(that.customEvent)))
      && ((this.tripProfile == that.tripProfile) || (this.tripProfile != null && this.tripProfile.equals(that.tripProfile)))
      && ((this.tripProfileComplete == that.tripProfileComplete) || (this.tripProfileComplete != null && this.tripProfileComplete.equals(that.tripProfileComplete)))
      && ((this.timeline == that.timeline) || (this.timeline != null && this.timeline.equals(that.timeline)))
      && ((this.quantizedLocationEvent == that.quantizedLocationEvent) || (this.quantizedLocationEvent != null && this.quantizedLocationEvent.equals(that.quantizedLocationEvent)))
      && ((this.appForegroundSession == that.appForegroundSession) || (this.appForegroundSession != null && this.appForegroundSession.equals(that.appForegroundSession)))
      && ((this.stepCountEvent == that.stepCountEvent) || (this.stepCountEvent != null && this.stepCountEvent.equals(that.stepCountEvent)))
      && ((this.userSegments == that.userSegments) || (this.userSegments != null && this.userSegments.equals(that.userSegments)))
      && ((this.sdkReset == that.sdkReset) || (this.sdkReset != null && this.sdkReset.equals(that.sdkReset)))
      && ((this.statusUpdate == that.statusUpdate) || (this.statusUpdate != null && this.statusUpdate.equals(that.statusUpdate)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed, then for each member in declaration order xors in its hash and
    // multiplies by a fixed odd constant; int multiplication wraps silently on overflow, which is
    // expected here and never throws.
    int hashCode = 16777619;
    // A null member contributes 0 to the xor, so it changes nothing at that step, but the
    // following multiplication still runs. Example: with only sleep set, the seed is multiplied
    // five times unchanged, then sleep's hash is xored in and the value is multiplied fifteen more
    // times, so the payload's position among the members is mixed into the result.
    hashCode ^= (trip == null) ? 0 : trip.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (deviceInfo == null) ? 0 : deviceInfo.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (metadata == null) ? 0 : metadata.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (tripEvent == null) ? 0 : tripEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (stationaryEvent == null) ? 0 : stationaryEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (sleep == null) ? 0 : sleep.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (externalEvent == null) ? 0 : externalEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (offTheGridEvent == null) ? 0 : offTheGridEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (augmentedTransport == null) ? 0 : augmentedTransport.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (thirdParty == null) ? 0 : thirdParty.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (customEvent == null) ? 0 : customEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (tripProfile == null) ? 0 : tripProfile.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (tripProfileComplete == null) ? 0 : tripProfileComplete.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (timeline == null) ? 0 : timeline.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (quantizedLocationEvent == null) ? 0 : quantizedLocationEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (appForegroundSession == null) ? 0 : appForegroundSession.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (stepCountEvent == null) ? 0 : stepCountEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (userSegments == null) ? 0 : userSegments.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (sdkReset == null) ? 0 : sdkReset.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (statusUpdate == null) ? 0 : statusUpdate.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    // Labels use the wire names passed to writeFieldBegin (device_info, third_party and so on),
    // not the Java field names; null members print as "null" through string concatenation.
    return "PersonPropertyValue{"
      + "trip=" + trip
      + ", " + "device_info=" + deviceInfo
      + ", " + "metadata=" + metadata
      + ", " + "tripEvent=" + tripEvent
      + ", " + "stationaryEvent=" + stationaryEvent
      + ", " + "sleep=" + sleep
      + ", " + "externalEvent=" + externalEvent
      + ", " + "offTheGridEvent=" + offTheGridEvent
      + ", " + "augmentedTransport=" + augmentedTransport
      + ", " + "third_party=" + thirdParty
      + ", " + "custom_event=" + customEvent
      + ", " + "trip_profile=" + tripProfile
      + ", " + "trip_profile_complete=" + tripProfileComplete
      + ", " + "timeline=" + timeline
      + ", " + "quantized_location_event=" + quantizedLocationEvent
      + ", " + "app_foreground_session=" + appForegroundSession
      + ", " + "step_count_event=" + stepCountEvent
      + ", " + "user_segments=" + userSegments
      + ", " + "sdk_reset=" + sdkReset
      + ", " + "status_update=" + statusUpdate
      + "}";
  }

  private static final class PersonPropertyValueAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<PersonPropertyValue, Builder> {
    @Override
    public PersonPropertyValue read(ThriftProtocol protocol) throws IOException {
      // A fresh Builder means only members found in the stream are set; readFields is public, so a
      // caller may pass a builder that already holds a member, in which case reading another
      // member makes build count two and throw.
      return readFields(protocol, new Builder());
    }

    public PersonPropertyValue readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      // readStructBegin and the matching readStructEnd frame the loop; every readFieldBegin that
      // is not the stop header is paired with readFieldEnd below.
      protocol.readStructBegin();
      while (true) {
        FieldHeader header = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (header.typeId == 0) {
          break;
        }
        // type 12 is a nested struct
        switch (header.fieldId) {
          // Every case follows one pattern: a header whose type is a nested struct is parsed by
          // that member's adapter and stored, while any other type is skipped so the stream stays
          // aligned and the member stays unset. If the same id appears twice, the later setter
          // call overwrites the earlier value and build still counts one.
          case 1 /* trip */:
            if (header.typeId == 12) {
              builder.setTrip(Trip.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 2 /* device_info */:
            if (header.typeId == 12) {
              builder.setDeviceInfo(DeviceInfo.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 3 /* metadata */:
            if (header.typeId == 12) {
              builder.setMetadata(Metadata.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 4 /* tripEvent */:
            if (header.typeId == 12) {
              builder.setTripEvent(TripEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 5 /* stationaryEvent */:
            if (header.typeId == 12) {
              builder.setStationaryEvent(StationaryEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 6 /* sleep */:
            if (header.typeId == 12) {
              builder.setSleep(Sleep.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 7 /* externalEvent */:
            if (header.typeId == 12) {
              builder.setExternalEvent(ExternalEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 8 /* offTheGridEvent */:
            if (header.typeId == 12) {
              builder.setOffTheGridEvent(OffTheGridEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 9 /* augmentedTransport */:
            if (header.typeId == 12) {
              builder.setAugmentedTransport(AugmentedTransport.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 10 /* third_party */:
            if (header.typeId == 12) {
              builder.setThirdParty(ThirdPartyEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 11 /* custom_event */:
            if (header.typeId == 12) {
              builder.setCustomEvent(CustomEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 12 /* trip_profile */:
            if (header.typeId == 12) {
              builder.setTripProfile(TripProfile.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 13 /* trip_profile_complete */:
            if (header.typeId == 12) {
              builder.setTripProfileComplete(TripProfileComplete.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 14 /* timeline */:
            if (header.typeId == 12) {
              builder.setTimeline(Timeline.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 15 /* quantized_location_event */:
            if (header.typeId == 12) {
              builder.setQuantizedLocationEvent(QuantizedLocationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 16 /* app_foreground_session */:
            if (header.typeId == 12) {
              builder.setAppForegroundSession(AppForegroundSession.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 17 /* step_count_event */:
            if (header.typeId == 12) {
              builder.setStepCountEvent(StepCountEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 18 /* user_segments */:
            if (header.typeId == 12) {
              builder.setUserSegments(UserSegments.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 19 /* sdk_reset */:
            if (header.typeId == 12) {
              builder.setSdkReset(MovingState.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 20 /* status_update */:
            if (header.typeId == 12) {
              builder.setStatusUpdate(StatusUpdate.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          // Ids outside 1 to 20 are skipped rather than rejected, so extra members in the stream
          // do not stop parsing; if only such members are present, nothing is set and build
          // throws.
          default:
            ProtocolUtil.skipField(protocol, header.typeId);
        }
        // Runs after stored, wrong-type and unknown fields alike, keeping header and footer calls
        // balanced.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Turns a malformed union into an IllegalStateException: for example a stream carrying both
      // trip (id 1) and metadata (id 3) gives a count of 2, and an empty struct gives 0.
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, PersonPropertyValue struct) throws IOException {
      // The names passed here and to writeFieldBegin are only descriptive for the protocol; this
      // class's reader matches on field id and type byte alone.
      protocol.writeStructBegin("PersonPropertyValue");
      // Each member is written only when non-null; because build admits exactly one, every
      // instance produces exactly one field in the output. Members go out in id order, though the
      // reader does not depend on order.
      if (struct.trip != null) {
        // The id and type byte written here must agree with the reader's case 1 and its
        // struct-type check, or the member would be skipped on the way back in.
        protocol.writeFieldBegin("trip", 1, (byte) 12);
        Trip.ADAPTER.write(protocol, struct.trip);
        protocol.writeFieldEnd();
      }
      if (struct.deviceInfo != null) {
        protocol.writeFieldBegin("device_info", 2, (byte) 12);
        DeviceInfo.ADAPTER.write(protocol, struct.deviceInfo);
        protocol.writeFieldEnd();
      }
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 3, (byte) 12);
        Metadata.ADAPTER.write(protocol, struct.metadata);
        protocol.writeFieldEnd();
      }
      if (struct.tripEvent != null) {
        protocol.writeFieldBegin("tripEvent", 4, (byte) 12);
        TripEvent.ADAPTER.write(protocol, struct.tripEvent);
        protocol.writeFieldEnd();
      }
      if (struct.stationaryEvent != null) {
        protocol.writeFieldBegin("stationaryEvent", 5, (byte) 12);
        StationaryEvent.ADAPTER.write(protocol, struct.stationaryEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sleep != null) {
        protocol.writeFieldBegin("sleep", 6, (byte) 12);
        Sleep.ADAPTER.write(protocol, struct.sleep);
        protocol.writeFieldEnd();
      }
      if (struct.externalEvent != null) {
        protocol.writeFieldBegin("externalEvent", 7, (byte) 12);
        ExternalEvent.ADAPTER.write(protocol, struct.externalEvent);
        protocol.writeFieldEnd();
      }
      if (struct.offTheGridEvent != null) {
        protocol.writeFieldBegin("offTheGridEvent", 8, (byte) 12);
        OffTheGridEvent.ADAPTER.write(protocol, struct.offTheGridEvent);
        protocol.writeFieldEnd();
      }
      if (struct.augmentedTransport != null) {
        protocol.writeFieldBegin("augmentedTransport", 9, (byte) 12);
        AugmentedTransport.ADAPTER.write(protocol, struct.augmentedTransport);
        protocol.writeFieldEnd();
      }
      if (struct.thirdParty != null) {
        protocol.writeFieldBegin("third_party", 10, (byte) 12);
        ThirdPartyEvent.ADAPTER.write(protocol, struct.thirdParty);
        protocol.writeFieldEnd();
      }
      if (struct.customEvent != null) {
        protocol.writeFieldBegin("custom_event", 11, (byte) 12);
        CustomEvent.ADAPTER.write(protocol, struct.customEvent);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfile != null) {
        protocol.writeFieldBegin("trip_profile", 12, (byte) 12);
        TripProfile.ADAPTER.write(protocol, struct.tripProfile);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfileComplete != null) {
        protocol.writeFieldBegin("trip_profile_complete", 13, (byte) 12);
        TripProfileComplete.ADAPTER.write(protocol, struct.tripProfileComplete);
        protocol.writeFieldEnd();
      }
      if (struct.timeline != null) {
        protocol.writeFieldBegin("timeline", 14, (byte) 12);
        Timeline.ADAPTER.write(protocol, struct.timeline);
        protocol.writeFieldEnd();
      }
      if (struct.quantizedLocationEvent != null) {
        protocol.writeFieldBegin("quantized_location_event", 15, (byte) 12);
        QuantizedLocationEvent.ADAPTER.write(protocol, struct.quantizedLocationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.appForegroundSession != null) {
        protocol.writeFieldBegin("app_foreground_session", 16, (byte) 12);
        AppForegroundSession.ADAPTER.write(protocol, struct.appForegroundSession);
        protocol.writeFieldEnd();
      }
      if (struct.stepCountEvent != null) {
        protocol.writeFieldBegin("step_count_event", 17, (byte) 12);
        StepCountEvent.ADAPTER.write(protocol, struct.stepCountEvent);
        protocol.writeFieldEnd();
      }
      if (struct.userSegments != null) {
        protocol.writeFieldBegin("user_segments", 18, (byte) 12);
        UserSegments.ADAPTER.write(protocol, struct.userSegments);
        protocol.writeFieldEnd();
      }
      if (struct.sdkReset != null) {
        protocol.writeFieldBegin("sdk_reset", 19, (byte) 12);
        MovingState.ADAPTER.write(protocol, struct.sdkReset);
        protocol.writeFieldEnd();
      }
      if (struct.statusUpdate != null) {
        protocol.writeFieldBegin("status_update", 20, (byte) 12);
        StatusUpdate.ADAPTER.write(protocol, struct.statusUpdate);
        protocol.writeFieldEnd();
      }
      // Emits the stop header whose type 0 ends the reader's loop; without it a reader would treat
      // whatever follows as another field of this struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * Mutable accumulator for the union members; setters accept null, which clears a member, so a
   * caller may set one, clear it and set another before build. build does not reset its state, so
   * calling it twice returns two equal values.
   */
  public static final class Builder {
    private Trip trip;

    private DeviceInfo deviceInfo;

    private Metadata metadata;

    private TripEvent tripEvent;

    private StationaryEvent stationaryEvent;

    private Sleep sleep;

    private ExternalEvent externalEvent;

    private OffTheGridEvent offTheGridEvent;

    private AugmentedTransport augmentedTransport;

    private ThirdPartyEvent thirdParty;

    private CustomEvent customEvent;

    private TripProfile tripProfile;

    private TripProfileComplete tripProfileComplete;

    private Timeline timeline;

    private QuantizedLocationEvent quantizedLocationEvent;

    private AppForegroundSession appForegroundSession;

    private StepCountEvent stepCountEvent;

    private UserSegments userSegments;

    private MovingState sdkReset;

    private StatusUpdate statusUpdate;

    /**
     * Each setter stores the reference unchecked and returns this for chaining; the single-member
     * rule is enforced only later, in build.
     */
    public Builder setTrip(Trip trip) {
      this.trip = trip;
      return this;
    }

    public Builder setDeviceInfo(DeviceInfo deviceInfo) {
      this.deviceInfo = deviceInfo;
      return this;
    }

    public Builder setMetadata(Metadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public Builder setTripEvent(TripEvent tripEvent) {
      this.tripEvent = tripEvent;
      return this;
    }

    public Builder setStationaryEvent(StationaryEvent stationaryEvent) {
      this.stationaryEvent = stationaryEvent;
      return this;
    }

    public Builder setSleep(Sleep sleep) {
      this.sleep = sleep;
      return this;
    }

    public Builder setExternalEvent(ExternalEvent externalEvent) {
      this.externalEvent = externalEvent;
      return this;
    }

    public Builder setOffTheGridEvent(OffTheGridEvent offTheGridEvent) {
      this.offTheGridEvent = offTheGridEvent;
      return this;
    }

    public Builder setAugmentedTransport(AugmentedTransport augmentedTransport) {
      this.augmentedTransport = augmentedTransport;
      return this;
    }

    public Builder setThirdParty(ThirdPartyEvent thirdParty) {
      this.thirdParty = thirdParty;
      return this;
    }

    public Builder setCustomEvent(CustomEvent customEvent) {
      this.customEvent = customEvent;
      return this;
    }

    public Builder setTripProfile(TripProfile tripProfile) {
      this.tripProfile = tripProfile;
      return this;
    }

    public Builder setTripProfileComplete(TripProfileComplete tripProfileComplete) {
      this.tripProfileComplete = tripProfileComplete;
      return this;
    }

    public Builder setTimeline(Timeline timeline) {
      this.timeline = timeline;
      return this;
    }

    public Builder setQuantizedLocationEvent(QuantizedLocationEvent quantizedLocationEvent) {
      this.quantizedLocationEvent = quantizedLocationEvent;
      return this;
    }

    public Builder setAppForegroundSession(AppForegroundSession appForegroundSession) {
      this.appForegroundSession = appForegroundSession;
      return this;
    }

    public Builder setStepCountEvent(StepCountEvent stepCountEvent) {
      this.stepCountEvent = stepCountEvent;
      return this;
    }

    public Builder setUserSegments(UserSegments userSegments) {
      this.userSegments = userSegments;
      return this;
    }

    public Builder setSdkReset(MovingState sdkReset) {
      this.sdkReset = sdkReset;
      return this;
    }

    public Builder setStatusUpdate(StatusUpdate statusUpdate) {
      this.statusUpdate = statusUpdate;
      return this;
    }

    /**
     * Counts the non-null members one by one. Example: after setTrip(t) and setSleep(s) the count
     * is 2 and build throws; after setTrip(t), setTrip(null), setSleep(s) the count is 1 and it
     * succeeds.
     */
    public PersonPropertyValue build() {
      int setCount = 0;
      if (trip != null) {
        setCount++;
      }
      if (deviceInfo != null) {
        setCount++;
      }
      if (metadata != null) {
        setCount++;
      }
      if (tripEvent != null) {
        setCount++;
      }
      if (stationaryEvent != null) {
        setCount++;
      }
      if (sleep != null) {
        setCount++;
      }
      if (externalEvent != null) {
        setCount++;
      }
      if (offTheGridEvent != null) {
        setCount++;
      }
      if (augmentedTransport != null) {
        setCount++;
      }
      if (thirdParty != null) {
        setCount++;
      }
      if (customEvent != null) {
        setCount++;
      }
      if (tripProfile != null) {
        setCount++;
      }
      if (tripProfileComplete != null) {
        setCount++;
      }
      if (timeline != null) {
        setCount++;
      }
      if (quantizedLocationEvent != null) {
        setCount++;
      }
      if (appForegroundSession != null) {
        setCount++;
      }
      if (stepCountEvent != null) {
        setCount++;
      }
      if (userSegments != null) {
        setCount++;
      }
      if (sdkReset != null) {
        setCount++;
      }
      if (statusUpdate != null) {
        setCount++;
      }
      // Zero and more than one are both rejected, and the message reports the count so a caller
      // can tell which case occurred.
      if (setCount != 1) {
        throw new IllegalStateException("Invalid union; " + setCount + " field(s) were set");
      }
      // Passes this builder to the private constructor, which copies the member references into
      // final fields; later changes to the builder do not affect the returned value.
      return new PersonPropertyValue(this);
    }
  }
}
