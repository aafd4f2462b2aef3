/*
 * Extends BaseActivity: doIt chains three fetches, each taking its domain from the previous
 * result, and stores them in fields, and onFinish later reads those fields to build the text.
 * onCreate starts this flow through attempt.
 */
package com.taldador.example;

import android.os.Bundle;
import android.widget.TextView;

import com.taldador.almus7afaudio.api.Almus7afAudio;
import com.taldador.almus7afaudio.api.Reciter;
import com.taldador.almus7afaudio.api.ReciterInfo;
import com.taldador.almus7afaudio.api.Website;
import com.taldador.almus7afaudio.api.Websites;
import com.taldador.netutil.R;
import com.taldador.uiutil.BaseActivity;

import java.util.List;

/**
 * A caller's activity: fetches the websites, the first website's reciters and the first reciter,
 * then shows them, or one line saying that the fetch failed.
 */
public class ExampleActivity extends BaseActivity {
	/**
	 * Package-private so ExampleRunner can poll this view until it has text.
	 */
	TextView text;
	private List<Websites> websites;
	private List<ReciterInfo> reciters;
	private Reciter reciter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		setContentView(text);
		attempt();
	}

	@Override
	protected int getStatus() {
		return R.string.app_name;
	}

	@Override
	protected boolean doIt() {
		websites = Almus7afAudio.websites();
		// A null list means the fetch did not return 200, and an empty one has no entry for
		// get(0), so either case stops the chain.
		if (websites == null || websites.isEmpty()) {
			return false;
		}
		reciters = Almus7afAudio.reciters(websites.get(0).domain);
		if (reciters == null || reciters.isEmpty()) {
			return false;
		}
		reciter = Almus7afAudio.reciter(reciters.get(0).domain);
		// onFinish dereferences all three fields only when this is true, and by then none of them
		// is null.
		return reciter != null;
	}

	@Override
	protected void onFinish(boolean success) {
		if (!success) {
			text.setText("The fetch from the JSON host failed.");
			return;
		}
		// Each Websites entry may hold several Website items, so titles are gathered across all
		// domains.
		StringBuilder out = new StringBuilder("Websites:\n");
		for (Websites site : websites) {
			for (Website website : site.website) {
				out.append("  ").append(website.title).append('\n');
			}
		}
		out.append("Reciters:\n");
		for (ReciterInfo info : reciters) {
			out.append("  ").append(info.name).append('\n');
		}
		out.append("Reciter: ").append(reciter.name).append(", ").append(reciter.link);
		text.setText(out);
	}
}
