/*
 * Indexes transports by start-of-day timestamp, each day holding its own list, and hands them out
 * newest day first. getAllDetails flattens every day in that order and keeps each day's entries in
 * insertion order.
 */
package com.dravinor.services.drive.telematics.dortelor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.core.ErrorLogger;

public class MLDortelorTransportDetailsList implements Serializable {
	/**
	 * Package-private, so the list deserializer can fill it directly.
	 */
	HashMap<Long, MLDortelorDayTransportDetailsList> transportDetailsList = new HashMap<>();

	public List<Long> getAllDatesOrdered() {
		List<Long> result = new ArrayList<>();
		result.addAll(transportDetailsList.keySet());
		// Descending order: keys 100, 300 and 200 come out as 300, 200, 100.
		result.sort(Collections.reverseOrder());

		return result;
	}
	
	public List<MLDortelorTransportDetails> getAllDetails() {
		List<Long> datesOrdered = getAllDatesOrdered();

		List<MLDortelorTransportDetails> result = new ArrayList<>();

		for (Long date : datesOrdered)
			result.addAll(transportDetailsList.get(date).dayList);

		return result;
	}

	public int getDateCount() {
		return transportDetailsList.keySet().size();
	}

	public MLDortelorDayTransportDetailsList getDayDetails(long tDate) {
		// Gives null for a date with no transports; the key must be an exact start-of-day value to
		// match.
		return transportDetailsList.get(tDate);
	}

	public List<MLDortelorTransportDetails> getDayDetailsList(long tDate) {
		// Unlike getDayDetails, a date with no entry throws a NullPointerException here instead of
		// returning null.
		return transportDetailsList.get(tDate).dayList;
	}

	public boolean isEmpty() {
		try
		{
			return transportDetailsList.isEmpty();
		}
		catch (NullPointerException e)
		{
			ErrorLogger.logError("ML_TELEMATICS", e);
			return false;
		}
	}

}
