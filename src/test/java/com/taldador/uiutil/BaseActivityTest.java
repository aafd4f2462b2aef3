/*
 * Checks that BaseActivity and BaseFragmentActivity run the same attempt flow: show a progress
 * dialog with the getStatus text, run doIt off the main thread, then close the dialog and hand the
 * result to onFinish. Both subclasses delegate to a Job whose latch keeps doIt waiting, so the
 * test can inspect the dialog while work is still pending. checkFlow then releases the job and
 * drives the main looper until onFinish has stored the result.
 */
package com.taldador.uiutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import com.taldador.netutil.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/** What the subclasses' doIt() and onFinish() do: doIt() runs until the test releases it. */
	static class Job {
		/**
		 * A count of one means a single countDown releases the waiting doIt.
		 */
		final CountDownLatch release = new CountDownLatch(1);
		volatile Thread worker;
		/**
		 * Null means onFinish has not yet run, and checkFlow's loop waits on exactly that.
		 */
		Boolean result;

		boolean run() {
			worker = Thread.currentThread();
			try {
				// await gives true when released and false after a 10 second timeout, so an
				// unreleased job finishes with false.
				return release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	public static class Plain extends BaseActivity {
		final Job job = new Job();

		@Override
		protected int getStatus() {
			return R.string.app_name;
		}

		@Override
		protected boolean doIt() {
			return job.run();
		}

		@Override
		protected void onFinish(boolean success) {
			job.result = success;
		}
	}

	public static class Fragment extends BaseFragmentActivity {
		final Job job = new Job();

		@Override
		protected int getStatus() {
			return R.string.app_name;
		}

		@Override
		protected boolean doIt() {
			return job.run();
		}

		@Override
		protected void onFinish(boolean success) {
			job.result = success;
		}
	}

	private static void checkFlow(Runnable attempt, Job job) throws InterruptedException {
		attempt.run();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog text must be the string that R.string.app_name resolves to.
		assertEquals("netutil", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

		// A second attempt while the first is still pending must not open another dialog.
		attempt.run();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		job.release.countDown();
		// Waits up to 1000 × 10 ms, i.e. 10 s; idle runs the callbacks posted to the main looper,
		// which is where onFinish is delivered.
		for (int i = 0; i < 1000 && job.result == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// doIt must have run on some thread other than the main one.
		assertNotSame(Looper.getMainLooper().getThread(), job.worker);
		assertFalse(dialog.isShowing());
		assertEquals(Boolean.TRUE, job.result);
	}

	@Test
	public void attemptShowsStatusRunsDoItInBackgroundAndHandsResultToOnFinish() throws InterruptedException {
		Plain activity = Robolectric.buildActivity(Plain.class).setup().get();
		checkFlow(activity::attempt, activity.job);
	}

	@Test
	public void fragmentActivityRunsTheSameFlow() throws InterruptedException {
		Fragment activity = Robolectric.buildActivity(Fragment.class).setup().get();
		checkFlow(activity::attempt, activity.job);
	}
}
