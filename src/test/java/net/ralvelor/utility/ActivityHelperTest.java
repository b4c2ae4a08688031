/*
 * Checks, under Robolectric, the intents and SMS that ActivityHelper produces for a real Activity,
 * without launching anything. Each test calls one helper method and then reads back what
 * Robolectric recorded. setUp builds a fresh activity and helper before every test, so no recorded
 * launch carries over between tests. started() takes the next recorded launch, so its calls must
 * match the helper calls one for one and in the same order.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {
	private Activity activity;
	private ActivityHelper helper;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper = new ActivityHelper(activity);
	}

	/**
	 * Takes the next launch off the activity's recorded queue, so a second call for the same
	 * helper call would see the following launch instead.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsTheTargetWithFlagsOrAParameter() {
		helper.startActivity(Activity.class);
		assertEquals(Activity.class.getName(), started().getComponent().getClassName());

		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		helper.startActivityWithFlag(Activity.class, flags);
		Intent flagged = started();
		assertEquals(Activity.class.getName(), flagged.getComponent().getClassName());
		// The mask keeps only the two chosen flags, so other flags added along the way don't break
		// the check; for example, an intent that also carries FLAG_ACTIVITY_NEW_TASK still yields
		// exactly CLEAR_TOP | SINGLE_TOP after the AND.
		assertEquals(flags, flagged.getFlags() & flags);

		helper.startActivityWithParam(Activity.class, "id", 42);
		// The extra is read back as a Serializable, so the int 42 returns as an Integer and equals
		// the autoboxed 42.
		assertEquals(42, started().getSerializableExtra("id"));
	}

	@Test
	public void sendsTheTextToTheNumber() {
		helper.sendSMS("5551234", "hello");
		// Robolectric's shadow of the default SmsManager keeps the parameters of the last text
		// sent, so the destination and text can be checked with no radio.
		TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551234", sent.getDestinationAddress());
		assertEquals("hello", sent.getText());
	}

	@Test
	public void callsTheTrimmedNumber() {
		// The spaces around the number are deliberate: the expected "tel:5551234" shows the helper
		// trims the number before building the URI.
		helper.makeCall(" 5551234 ");
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234", call.getDataString());
	}

	@Test
	public void composesAnEmailInAChooser() {
		helper.sendEmail("me@example.org", "Subject");
		Intent chooser = started();
		// The started intent is only the chooser wrapper; the real send intent is nested in it
		// under EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The single address is expected as a one-element String array, which is the form
		// EXTRA_EMAIL takes.
		assertArrayEquals(new String[] { "me@example.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void opensTheUrl() {
		helper.openUrl("http://example.org/page");
		Intent open = started();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://example.org/page", open.getDataString());
	}

	@Test
	public void sharesTheTextThroughAChooserTitledShare() {
		helper.startShareIntent("look");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's title must be exactly "Share", which the helper supplies itself because
		// the caller only passes the text.
		assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("look", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
