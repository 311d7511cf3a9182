/*
 * Older serializable engine record storing label, package name and voice names as strings,
 * exposing only label and package name.
 */
package com.dravinor.speech;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents a text to speech engine.
 */
@Deprecated
public class MLSpeechEngine_509 implements Serializable {
	private String label;
	private String packageName;
	private ArrayList<String> voices;

	public String getLabel() {
		return label;
	}

	public String getPackageName() {
		return packageName;
	}
}
