/*
 * Drives DialogRunnable with each type code and checks what Robolectric records. Types 0 and 1
 * give plain toasts, types 2 through 7 give toasts built from the library's toast layout with an
 * icon, and type 8 builds a confirmation dialog. For type 8 the runnable exposes the dialog
 * through returnDialog. run() is called directly on the test thread rather than posted.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogRunnableTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void showsPlainToastsShortOrLong() {
		// Type 0 must give a short toast and type 1 a long one.
		for (int type = 0; type < 2; type++) {
			new DialogRunnable(activity, type, "plain " + type).run();
			assertEquals("plain " + type, ShadowToast.getTextOfLatestToast());
			assertEquals(type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG,
					ShadowToast.getLatestToast().getDuration());
		}
	}

	@Test
	public void showsCustomToastsWithTheirIconShortOrLong() {
		int[] icons = { R.drawable.info_big, R.drawable.exclamation_big, R.drawable.error_big };
		for (int type = 2; type < 8; type++) {
			new DialogRunnable(activity, type, "custom " + type).run();
			Toast toast = ShadowToast.getLatestToast();
			// Even types are short and odd ones long; for example, type 5 gives LENGTH_LONG.
			assertEquals(type % 2 == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG, toast.getDuration());
			TextView text = toast.getView().findViewById(R.id.toast_text);
			assertEquals("custom " + type, text.getText().toString());
			// Icons come in pairs of types: (type - 2) / 2 maps 2 and 3 to info, 4 and 5 to
			// exclamation, 6 and 7 to error; for example, type 5 gives 3 / 2 = 1, which is
			// exclamation_big.
			int icon = icons[(type - 2) / 2];
			// Index 0 of the compound drawables is the left one, and the shadow reports which
			// resource it was created from.
			assertEquals(icon, shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId());
		}
	}

	@Test
	public void buildsTheConfirmationDialogWhoseButtonsCallTheListeners() {
		List<Integer> clicks = new ArrayList<>();
		DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
		// One listener serves both buttons and records `which`, so the order of the recorded
		// values tells the buttons apart; the message is null and the dialog still shows its own
		// fixed text.
		DialogRunnable runnable = new DialogRunnable(activity, 8, null, listener, listener);
		runnable.run();
		// run() only builds the dialog; it must be shown before getButton returns the buttons.
		AlertDialog dialog = (AlertDialog) runnable.returnDialog;
		dialog.show();
		assertEquals("Confirmation", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you really want to delete?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Button clicks reach the listeners through messages on the main looper, so the queue is
		// drained before the recorded clicks are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
	}
}
