package com.taldador.almus7afaudio.api;

import java.util.List;

/**
 * Class for returning list of websites
 *
 */
public class Websites {
	/**
	 * The field is named website in the singular because it must match the JSON key that holds the
	 * list.
	 */
	public String domain;
	public List<Website> website;
}
