package com.taldador.almus7afaudio.api;

/**
 * Class for returning list of reciters
 *
 */
public class ReciterInfo {
	/**
	 * The domain value is meant to be passed to reciters() or reciter() as the file name.
	 */
	public String name;
	public String domain;
}
