package com.taldador.almus7afaudio.api;

/**
 * Class that represent a single reciter
 *
 */
public class Reciter {
	/**
	 * Gson fills these public fields by matching JSON keys to the field names.
	 */
	public String name;
	public String link;
	public String files;
}
