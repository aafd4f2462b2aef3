package com.taldador.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs ExampleActivity and prints what it shows; its name keeps it out of a plain mvn test. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
	@Test
	public void run() throws InterruptedException {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// Waits at most 3000 × 10 ms = 30 s for onFinish() to set the text. idle() runs what was
		// posted to the main looper.
		for (int i = 0; i < 3000 && activity.text.length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(activity.text.getText());
	}
}
