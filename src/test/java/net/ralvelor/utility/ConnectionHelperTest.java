/*
 * Runs ConnectionHelper's HTTP calls against a local TestServer that answers with a status, type
 * and body chosen by the test. The server records the method and raw query of the request it
 * received. Each test creates its own server in the server field, and tearDown stops it
 * afterwards, so every test must assign server before it ends.
 */
package net.ralvelor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.client.HttpResponseException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionHelperTest {
	private TestServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	private static HashMap<String, String> pairs() {
		HashMap<String, String> pairs = new HashMap<>();
		pairs.put("k", "v");
		pairs.put("k2", "v2");
		return pairs;
	}

	/**
	 * Either order of the two pairs is accepted because HashMap gives no iteration order, so the
	 * helper may join them either way; the query itself is the failure message.
	 */
	private void assertPairsSent(String method) {
		assertEquals(method, server.method);
		assertTrue(server.query, server.query.equals("k=v&k2=v2") || server.query.equals("k2=v2&k=v"));
	}

	@Test
	public void returnsTheBodyOfAGet() throws Exception {
		server = new TestServer(200, "text/plain", "<reply/>".getBytes());
		// For a 200 reply, both callWebService and openUrl must return the body as a string.
		assertEquals("<reply/>", ConnectionHelper.callWebService(server.url()));
		assertEquals("<reply/>", ConnectionHelper.openUrl(server.url()));
	}

	@Test
	public void throwsForAnErrorStatus() throws Exception {
		server = new TestServer(404, "text/plain", "missing".getBytes());
		// A 404 must surface as HttpResponseException from both methods rather than as the body
		// "missing".
		assertThrows(HttpResponseException.class, () -> ConnectionHelper.callWebService(server.url()));
		assertThrows(HttpResponseException.class, () -> ConnectionHelper.openUrl(server.url()));
	}

	@Test
	public void sendsThePairsInTheQueryOfAGet() throws Exception {
		server = new TestServer(200, "text/plain", "got".getBytes());
		assertEquals("got", ConnectionHelper.sendGetRequest(server.url(), pairs()));
		assertPairsSent("GET");
	}

	@Test
	public void encodesTheValuesInTheQuery() throws Exception {
		server = new TestServer(200, "text/plain", "got".getBytes());
		HashMap<String, String> pairs = new HashMap<>();
		// The value mixes a space, '&' and '=', which would otherwise split the query, with a
		// non-ASCII 'é'; decoding it back as UTF-8 must give the original, so the helper has to
		// percent-encode it in UTF-8.
		pairs.put("q", "a b&c=d \u00e9");
		assertEquals("got", ConnectionHelper.sendGetRequest(server.url(), pairs));
		assertTrue(server.query, server.query.startsWith("q="));
		// substring(2) skips the "q=" prefix before decoding the value.
		assertEquals("a b&c=d \u00e9", URLDecoder.decode(server.query.substring(2), "UTF-8"));
	}

	@Test
	public void sendsThePairsInTheQueryOfAPost() throws Exception {
		server = new TestServer(200, "text/plain", "posted".getBytes());
		assertEquals("posted", ConnectionHelper.sendPostRequest(server.url(), pairs()));
		// The pairs are checked in the request's URL query even for a POST, so the helper is
		// expected to put them there and not in the body.
		assertPairsSent("POST");
	}
}
