package com.dravinor.services.drive.telematics.dortelor;

import java.io.Serializable;

/**
 * The telematics features the backend reports for the user with the scores; the app reads none
 * of them yet, so nothing is mapped.
 */
public class MLDortelorFeatures implements Serializable {
}
