/*
 * Public fields for one item: title, link, description, guid, pubdate.
 */
package com.taldador.netutil.rss;

public class RssItem {
	public String title;
	public String link;
	public String description;
	public String guid;
	public String pubdate;
}
