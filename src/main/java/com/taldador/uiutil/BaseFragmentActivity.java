package com.taldador.uiutil;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * 
 * An FragmentActivity the implements the using AsyncTask mechanism
 *
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {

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
			// Shown before starting so the later dismiss always finds a dialog.
			showProgressDialog(true);
			mFetchTask = new FetchTask();
			// An AsyncTask cannot be re-executed, so each attempt builds a new one.
			mFetchTask.execute((Void) null);
		}
	}
	
	/**
	 * 
	 * @return 0 because the subclass need to implemented
	 */
	protected int getStatus() {
		// Subclasses must override with a valid string resource, or getString(0) throws.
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
			mProgress = ProgressDialog.show(this, null, getString(getStatus()), true);
		} else {
			mProgress.dismiss();
			// Cleared so a later show starts clean; dismiss assumes show ran first.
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
			// Background thread: doIt must not touch views.
			return doIt();
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Reset before onFinish so a retry from onFinish is not blocked.
			mFetchTask = null;
			showProgressDialog(false);
			onFinish(success);
		}

		@Override
		protected void onCancelled() {
			// Cancelled work closes the dialog but never calls onFinish.
			mFetchTask = null;
			showProgressDialog(false);
		}
	}
}
