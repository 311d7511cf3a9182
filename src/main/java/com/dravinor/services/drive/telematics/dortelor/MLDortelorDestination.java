/*
 * Street and city of a transport's destination, read by Gson through the Expose-marked fields.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLDortelorDestination implements Serializable {
	@Expose public String street;
	@Expose public String city;
}
