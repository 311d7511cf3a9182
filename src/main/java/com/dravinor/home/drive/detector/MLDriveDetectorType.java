package com.dravinor.home.drive.detector;

/**
 * What started drive mode. Passed to the home screen as the "detected_type" extra.
 */
public enum MLDriveDetectorType {
    MLDriveDetectedByManual,
    MLDriveDetectedByBluetooth,
    MLDriveDetectedByAndroidAuto
}
