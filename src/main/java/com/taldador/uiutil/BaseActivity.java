package com.taldador.uiutil;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * 
 * An Activity the implements the using AsyncTask mechanism
 *
 */
public class BaseActivity extends SherlockActivity {

	/**
	 * To fetch data
	 */
	private FetchTask mFetchTask = null;
	/**
	 * Progress Dialog box
	 */
	private ProgressDialog mProgress;
	
	/**
	 * start AsyncTask which will call doIt in background
	 */
	protected void attempt() {
		// Check if not already started
		if (mFetchTask == null) {
			// The dialog is shown before the task starts, so its dismissal in onPostExecute or
			// onCancelled always finds it set.
			showProgressDialog(true);
			mFetchTask = new FetchTask();
			// A task instance can run only once; a new one is made for each attempt.
			mFetchTask.execute((Void) null);
		}
	}
	
	/**
	 * 
	 * @return 0 because the subclass need to implemented
	 */
	protected int getStatus() {
		// Subclasses must return a real string resource, since getString(0) throws when the dialog
		// is shown.
		return 0;
	}
	
	/**
	 * put doIt here
	 * @return whether the work succeeded
	 */
	protected boolean doIt() {
		return false;
	}
	
	/**
	 * put actions on UI here like AlertDialog
	 * @param success
	 */
	protected void onFinish(boolean success) {
	}
	
	/**
	 * ProgressDialog
	 * @param show
	 */
	private void showProgressDialog(boolean show) {
		if (show) {
			// The dialog is indeterminate and uses the subclass's status string as its message.
			mProgress = ProgressDialog.show(this, null, getString(getStatus()), true);
		} else {
			// Called only after the show branch has run, so mProgress is not null here.
			mProgress.dismiss();
			mProgress = null;
		}
	}

	/**
	 * FetchTask class that extends AsyncTASK
	 *
	 */
	public class FetchTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the UI thread; doIt must not touch views.
			return doIt();
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Cleared first so onFinish may call attempt() again to start another fetch.
			mFetchTask = null;
			showProgressDialog(false);
			onFinish(success);
		}

		@Override
		protected void onCancelled() {
			// Cancel skips onFinish, so subclasses get no callback for cancelled work.
			mFetchTask = null;
			showProgressDialog(false);
		}
	}
}
