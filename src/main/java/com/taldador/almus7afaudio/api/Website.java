package com.taldador.almus7afaudio.api;

/**
 * Class that represent a single Website
 *
 */
public class Website {
	/**
	 * Gson fills these fields from JSON keys of the same names, left null if a key is absent.
	 */
	public String title;
	public String language;
	public String link;
}
