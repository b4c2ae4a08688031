package net.ralvelor.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds a toast or dialog chosen by dialogType; run() creates views, so it needs a thread with a
 * Looper, normally the UI thread.
 */
public class DialogRunnable implements Runnable {
	// Application activity
	private final Activity mainActivity;
	
	// Dialog to be returned from the call
	public Dialog returnDialog;

	// Type identification for the dialog to show
	private final int dialogType;

	// Parameter evaluated differently inside the different dialogs
	private final Object parameter;

	private final DialogInterface.OnClickListener positveClick;
	private final DialogInterface.OnClickListener negativeClick;


	private Toast getToast(int length, int imageId, String msg) {
		LayoutInflater inflater = mainActivity.getLayoutInflater();
		// The layout must contain a TextView with the id toast_text; inflated without a parent.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView text = layout.findViewById(R.id.toast_text);
		text.setText(msg);
		// The icon is drawn left of the text; zeros leave the other sides empty.
		text.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);

		Toast toast = new Toast(mainActivity.getApplicationContext());
		toast.setDuration(length);
		toast.setView(layout);

		return toast;
	}


	/**
	 * Constructor
	 * 
	 * @param mainActivity
	 *            Main activity
	 * @param dialogType
	 *            Dialogtype identifier
	 * @param parameter
	 *            parameter to use in different dialogs (toasttext, question
	 *            text, errorparser etc.)
	 */
	public DialogRunnable(Activity mainActivity, int dialogType, Object parameter) {

		this.mainActivity = mainActivity;
		this.dialogType = dialogType;
		this.parameter = parameter;
		// Without listeners both buttons simply dismiss the dialog.
		this.positveClick = null;
		this.negativeClick = null;
	}


	/**
	 * Constructor
	 * 
	 * @param mainActivity
	 *            Main activity
	 * @param dialogType
	 *            Dialogtype identifier
	 * @param parameter
	 *            parameter to use in different dialogs (toasttext, question
	 *            text, errorparser etc.)
	 */
	public DialogRunnable(Activity mainActivity, int dialogType,
			Object parameter, DialogInterface.OnClickListener positveClick,
			DialogInterface.OnClickListener negativeClick) {

		this.mainActivity = mainActivity;
		this.dialogType = dialogType;
		this.parameter = parameter;
		this.positveClick = positveClick;
		this.negativeClick = negativeClick;
	}


	@Override
	public void run() {

		// Unknown types do nothing. Toast types call parameter.toString(), so parameter must not
		// be null for them; type 8 ignores it.
		switch (dialogType) {
		case 0: // short toast
			Toast.makeText(mainActivity.getApplicationContext(),
					parameter.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 1: // long toast
			Toast.makeText(mainActivity.getApplicationContext(),
					parameter.toString(), Toast.LENGTH_LONG)
					.show();
			break;
		case 2: // short info toast
			getToast(Toast.LENGTH_SHORT, R.drawable.info_big, parameter
					.toString()).show();
			break;
		case 3: // long info toast
			getToast(Toast.LENGTH_LONG, R.drawable.info_big, parameter
					.toString()).show();
			break;
		case 4: // short attention toast
			getToast(Toast.LENGTH_SHORT, R.drawable.exclamation_big,
					parameter.toString()).show();
			break;
		case 5: // long attention toast
			getToast(Toast.LENGTH_LONG, R.drawable.exclamation_big,
					parameter.toString()).show();
			break;
		case 6: // short error toast
			getToast(Toast.LENGTH_SHORT, R.drawable.error_big, parameter
					.toString()).show();
			break;
		case 7: // long error toast
			getToast(Toast.LENGTH_LONG, R.drawable.error_big, parameter
					.toString()).show();
			break;
		case 8: // question dialog
			AlertDialog.Builder ad = new AlertDialog.Builder(mainActivity);
			ad.setTitle(R.string.confirmation);
			ad.setIcon(android.R.drawable.btn_star);
			// The message is fixed, so parameter is not used for the question text.
			ad.setMessage(R.string.do_you_really_want_to_delete);
			ad.setPositiveButton(R.string.yes, positveClick);
			ad.setNegativeButton(R.string.no, negativeClick);

			returnDialog = ad.create();
			break;
		}
	}
}
