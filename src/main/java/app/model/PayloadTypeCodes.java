/*
 * Maps each external-submission bucket to the byte payload type codes that belong to it, and fills
 * the map once in a static initializer. Four buckets are filled, and each code from 0x01 to 0x19
 * appears in exactly one of them. Looking up a bucket that was not filled returns null.
 */
package app.model;

import com.dortelor.core.model.thrift.PayloadTypeBucketForExternalSubmissionControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payload type codes grouped by their external submission bucket.
 */
public final class PayloadTypeCodes {

  /**
   * Neither the map nor its lists can be modified, so a put or add from outside throws
   * UnsupportedOperationException.
   */
  public static final Map<PayloadTypeBucketForExternalSubmissionControl, List<Byte>> codesByBucket;


  static {
    Map<PayloadTypeBucketForExternalSubmissionControl, List<Byte>> map =
        new HashMap<PayloadTypeBucketForExternalSubmissionControl, List<Byte>>();

    // A new list is made for each bucket before its codes are added, so each bucket gets its own
    // list; reusing one list would merge the codes of all buckets.
    List<Byte> codes = new ArrayList<Byte>();

    codes.add((byte) 0x03);
    map.put(PayloadTypeBucketForExternalSubmissionControl.ALWAYS_SUBMIT, Collections.unmodifiableList(codes));

    codes = new ArrayList<Byte>();

    codes.add((byte) 0x02);

    codes.add((byte) 0x18);

    codes.add((byte) 0x19);
    map.put(PayloadTypeBucketForExternalSubmissionControl.SDK_INFO, Collections.unmodifiableList(codes));

    codes = new ArrayList<Byte>();

    codes.add((byte) 0x10);
    map.put(PayloadTypeBucketForExternalSubmissionControl.VEHICLE_CRASH_INFO, Collections.unmodifiableList(codes));

    codes = new ArrayList<Byte>();

    codes.add((byte) 0x01);

    codes.add((byte) 0x04);

    codes.add((byte) 0x05);

    codes.add((byte) 0x06);

    codes.add((byte) 0x07);

    codes.add((byte) 0x08);

    codes.add((byte) 0x09);

    codes.add((byte) 0x0A);

    codes.add((byte) 0x0B);

    codes.add((byte) 0x0C);

    codes.add((byte) 0x0D);

    codes.add((byte) 0x0E);

    codes.add((byte) 0x0F);

    codes.add((byte) 0x11);

    codes.add((byte) 0x12);

    codes.add((byte) 0x13);

    codes.add((byte) 0x14);

    codes.add((byte) 0x15);

    codes.add((byte) 0x16);

    codes.add((byte) 0x17);
    // This bucket holds every code from 0x01 to 0x17 except 0x02, 0x03 and 0x10, which go to the
    // other buckets.
    map.put(PayloadTypeBucketForExternalSubmissionControl.GENERAL_DETECTIONS, Collections.unmodifiableList(codes));

    // Wrapping the map last means later edits to the local map cannot happen, because no reference
    // to it leaves the initializer.
    codesByBucket = Collections.unmodifiableMap(map);
  }
}
