/*
 * Checks ResourceManager's lookups of the library's drawables and strings inside a Robolectric
 * activity, and its loading of a drawable from a URL served by a local TestServer. The URL tests
 * run in native graphics mode so that the bytes are really decoded. Each of them stops its server
 * in a finally block, so a failing assertion doesn't leave the server running.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void findsTheLibrarysDrawableByPathNameOrId() {
		// The path-like "/Info_Big.png" and the bare "info_big" must resolve to the same resource
		// id, so the slash, extension and capitals of the path form are ignored.
		assertEquals(R.drawable.info_big, ResourceManager.getDrawableID(activity, "/Info_Big.png"));
		assertEquals(R.drawable.info_big, ResourceManager.getDrawableID(activity, "info_big"));
		Drawable byName = ResourceManager.getDrawable(activity, "/Info_Big.png");
		assertEquals(R.drawable.info_big, shadowOf(byName).getCreatedFromResId());
		Drawable byId = ResourceManager.getDrawable(activity, R.drawable.error_big);
		assertEquals(R.drawable.error_big, shadowOf(byId).getCreatedFromResId());
		// An unknown name must give 0 rather than throw.
		assertEquals(0, ResourceManager.getDrawableID(activity, "no_such_drawable"));
	}

	@Test
	public void looksUpTheLibrarysString() {
		assertEquals("Yes", ResourceManager.getString(activity, R.string.yes));
	}

	// Real decoding, as on a device: the default legacy graphics fake a bitmap for any bytes
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loadsADrawableFromAUrl() throws Exception {
		// Sent as application/octet-stream: the desktop JVM's getContent() turns image/* into an
		// image producer, where Android hands back the stream
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB), "png", png);
		TestServer server = new TestServer(200, "application/octet-stream", png.toByteArray());
		try {
			// The server answers any path, so appending "img.png" only gives the URL an image
			// name; the 48 by 24 size checks prove the PNG was actually decoded.
			Drawable drawable = ResourceManager.getDrawable(activity, server.url() + "img.png");
			assertNotNull(drawable);
			assertEquals(48, drawable.getIntrinsicWidth());
			assertEquals(24, drawable.getIntrinsicHeight());
		} finally {
			server.stop();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void givesNullForAUrlWithNoImageOrNoServer() throws Exception {
		// The body is plain text, so it can't be decoded as an image.
		TestServer server = new TestServer(200, "application/octet-stream", "not an image".getBytes());
		// The URL is kept so the same address can be tried again after the server has stopped.
		String url = server.url();
		try {
			assertNull(ResourceManager.getDrawableFromUrl(url));
		} finally {
			server.stop();
		}
		// With the server stopped, nothing answers at the URL, so the connection fails and the
		// method must still return null instead of throwing.
		assertNull(ResourceManager.getDrawableFromUrl(url));
	}
}
