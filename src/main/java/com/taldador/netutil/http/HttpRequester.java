package com.taldador.netutil.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Builds a new client for every call and swallows transport errors, returning null so callers only
 * need one null check.
 */
public class HttpRequester {
	/**
	 * 
	 * @param uri address to request
	 * @param headers request headers, may be null
	 * @return the response, or null on failure
	 */
	public static HttpResponse GET(String uri, Header[] headers) {
		// A fresh client per call means no connection reuse between requests.
		HttpClient httpClient = new DefaultHttpClient();
        HttpGet getRequest = new HttpGet(uri);
        
        if(headers != null) {
        	getRequest.setHeaders(headers);
        }
        
        HttpResponse res = null;
        try {
			// Protocol and I/O failures are ignored here; the null result is the only failure
			// signal.
			res = httpClient.execute(getRequest);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		return res;
	}
	
	/**
	 * 
	 * @param uri address to request
	 * @param header request header, may be null
	 * @param body request body
	 * @return the response, or null on failure
	 */
	public static HttpResponse POST(String uri, Header header, String body) {
		HttpClient client = new DefaultHttpClient();
		
		HttpPost post = new HttpPost(uri);
		if (header != null) {
			post.setHeader(header);
		}
		
		try {
			// Encoded as UTF-8, so non-Latin text in the body is sent as written.
			post.setEntity(new StringEntity(body, "text/plain", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		HttpResponse res = null;
		try {
			// Unlike GET, POST prints I/O failures before returning null.
			res = client.execute(post);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return res;
	}
}
