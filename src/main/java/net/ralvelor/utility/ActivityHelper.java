package net.ralvelor.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.Log;

import java.io.Serializable;

/**
 * Wraps one activity and launches intents, sends texts and opens URLs from it; every launch uses
 * that activity as the context.
 */
public class ActivityHelper {
	public final static String TAG = "ActivityHelper";

	// Main activity to start activities from
	protected Activity mainActivity;
	
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Main activity to start other activities from.
	 */
	public ActivityHelper(Activity activity) {
		this.mainActivity = activity;
	}

	
	/**
	 * Starts an other activity
	 * 
	 * @param targetActivity
	 */
	public void startActivity(Class<?> targetActivity) {
		Log.d(TAG, "Starting activity: " + targetActivity.getName());
		// Launched from an activity context, so no new-task flag is needed; the target must be
		// declared in the manifest.
		Intent in = new Intent(mainActivity, targetActivity);
		mainActivity.startActivity(in);

	}


	/**
	 * Starts an other activity with the given flag as parameter
	 * 
	 * @param targetActivity
	 *            Activity to start
	 * @param intentFlag
	 *            Flag to pass to activity
	 */
	public void startActivityWithFlag(Class<?> targetActivity, int intentFlag) {
		Log.d(TAG, "Starting activity: " + targetActivity.getName()
				+ " with flag " + intentFlag);
		Intent in = new Intent(mainActivity, targetActivity);
		// Flags are OR-ed into any already on the intent, so several flags can be passed combined
		// in one int.
		in.addFlags(intentFlag);
		mainActivity.startActivity(in);
	}

	
	/**
	 * Starts an other activity with a single parameter
	 * 
	 * @param targetActivity
	 *            Activity to start
	 * @param param
	 *            Name of the parameter
	 * @param value
	 *            Value of the parameter
	 */
	public void startActivityWithParam(Class<?> targetActivity, String param,
			Serializable value) {
		Log.d(TAG, "Starting activity: " + targetActivity.getName()
				+ " with param: " + param + "=" + value);
		Intent in = new Intent(mainActivity, targetActivity);
		// The value is stored as a Serializable extra; the target must read it with the same key.
		in.putExtra(param, value);
		mainActivity.startActivity(in);

	}

	
	/**
	 * Sends an sms message to the specified phone number
	 * 
	 * @param phoneNumber
	 *            Number of the recipient
	 * @param message
	 *            Body of the message
	 */
	public void sendSMS(String phoneNumber, String message) {
		Log.d(TAG,
				"SMS sent: '" + message + "' to number " + phoneNumber);
		SmsManager smsManager = SmsManager.getDefault();
		// No sent or delivery intents are given, so success or failure is never reported back; the
		// app needs the SEND_SMS permission.
		smsManager.sendTextMessage(phoneNumber, null, message, null, null);

	}

	
	/**
	 * Makes a call to the specified number
	 * 
	 * @param number
	 *            Number to call
	 */
	public void makeCall(String number) {
		Log.d(TAG,
				"Call made: " + number);
		// Whitespace around the number is trimmed before the "tel:" scheme is prefixed, e.g. " 123
		// " becomes "tel:123". A null number throws NullPointerException.
		String callnumber = "tel:" + number.trim();
		// ACTION_CALL dials directly without user confirmation and needs the CALL_PHONE
		// permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
				.parse(callnumber));
		mainActivity.startActivity(callIntent);

	}

	
	/**
	 * Opens the builtin email client or the users choice
	 * 
	 * @param emailAddress
	 *            Specified email address
	 * @param emailSubject
	 *            Subject or title of the email
	 */
	public void sendEmail(String emailAddress, String emailSubject) {
		Log.d(TAG,
				"Email client started: " + emailAddress);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		// EXTRA_EMAIL must be a String array, even for a single recipient.
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailAddress });
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		// The chooser always asks the user, with an empty title, instead of picking a default mail
		// app.
		mainActivity.startActivity(Intent.createChooser(sendIntent, ""));
	}
	
	
	/**
	 * Open the specified url
	 * 
	 * @param url
	 *            Url to open
	 */
	public void openUrl(String url) {
		Log.d(TAG, "Open url: " + url);
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mainActivity.startActivity(open);

	}
	
	
	public void startShareIntent(String text) {
		Log.d(TAG, "Share intent: " + text);
		Intent in = createShareIntent(text);
		mainActivity.startActivity(in);
	}
	
	
	/**
	 * Static so callers without an ActivityHelper can build the same share intent.
	 */
	public static Intent createShareIntent(String text) {
		Intent in = new Intent(android.content.Intent.ACTION_SEND);
		in.setType("text/plain");
        in.putExtra(android.content.Intent.EXTRA_TEXT, text);

        // Let the user choose the application to share with
        in = Intent.createChooser(in,"Share");
        
        return in;
	}
}
