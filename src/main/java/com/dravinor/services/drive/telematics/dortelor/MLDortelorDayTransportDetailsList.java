/*
 * Holds the transports that started on one day, grouped by the list deserializer under that day's
 * start timestamp.
 */
package com.dravinor.services.drive.telematics.dortelor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.ErrorLogger;

public class MLDortelorDayTransportDetailsList implements Serializable {
    public List<MLDortelorTransportDetails> dayList = new ArrayList<>();
    /**
     * Start-of-day timestamp shared by every entry in dayList; it equals this day's key in the
     * parent map.
     */
    public long date;

    public boolean isEmpty() {
        try
        {
            return dayList.isEmpty();
        }
        catch (NullPointerException e)
        {
            ErrorLogger.logError("ML_TELEMATICS", e);
            return false;
        }
    }

}
