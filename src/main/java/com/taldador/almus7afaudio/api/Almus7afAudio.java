/*
 * Fetches JSON documents over HTTP GET and turns them into lists of Websites or ReciterInfo, or
 * into a single Reciter, using Gson. All three static methods follow the same path: request
 * through HttpRequester, accept only a 200 status, read the body as UTF-8 text, then convert it.
 * They share nothing but the base URL constants. A null response or a non-200 status gives null.
 */
package com.taldador.almus7afaudio.api;

import com.taldador.netutil.http.HttpRequester;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;

public class Almus7afAudio {
	
	/**
	 * base URL of the JSON files
	 */
	private static final String API_URL = System.getProperty("almus7afaudio.url", "https://files.example/almus7afaudio/");
	/**
	 * The websites list is a fixed document named almus7afaudio under the base URL.
	 */
	private static final String API_WEBSITES = API_URL + "almus7afaudio";
	
	public static List<Websites> websites() {
		List<Websites> list = null;
		HttpResponse r = HttpRequester.GET(API_WEBSITES, null);
		
		if (r != null) {
			StatusLine statusLine = r.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				Gson gson = new Gson();
				String json = null;
				try {
					json = EntityUtils.toString(r.getEntity(), "UTF-8");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// Websites objects rather than untyped maps.
				Type listType = new TypeToken<List<Websites>>(){ }.getType();
				// If reading the body failed, json stays null, and Gson returns null for a null
				// string.
				list = gson.fromJson(json, listType);
			}
		}
		
		return list;
	}

	public static List<ReciterInfo> reciters(String domain) {
		List<ReciterInfo> list = null;
		// The domain is appended directly to the base URL with no separator or encoding. For
		// example, "abc" requests the base URL followed by "abc".
		HttpResponse r = HttpRequester.GET(API_URL + domain, null);
		
		if (r != null) {
			StatusLine statusLine = r.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				Gson gson = new Gson();
				String json = null;
				try {
					json = EntityUtils.toString(r.getEntity(), "UTF-8");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				Type listType = new TypeToken<List<ReciterInfo>>(){ }.getType();
				list = gson.fromJson(json, listType);
			}
		}
		
		return list;
	}
	
	public static Reciter reciter(String domain) {
		Reciter reciter = null;
		HttpResponse r = HttpRequester.GET(API_URL + domain, null);
		
		if (r != null) {
			StatusLine statusLine = r.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				Gson gson = new Gson();
				String json = null;
				try {
					json = EntityUtils.toString(r.getEntity(), "UTF-8");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The body is parsed as one JSON object, not a list.
				reciter = gson.fromJson(json, Reciter.class);
			}
		}
		
		return reciter;	
	}
}
