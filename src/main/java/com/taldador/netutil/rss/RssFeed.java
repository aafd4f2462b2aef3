/*
 * Plain data holder: title, links, description, language, and a list of RssItem.
 */
package com.taldador.netutil.rss;

import java.util.List;

public class RssFeed {
	public String title;
	public String rss_link;
	public String description;
	public String link;
	public String language;
	public List<RssItem> items;
}
