package net.ralvelor.utility;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Static HTTP helpers; each call creates its own client and shuts it down after reading the reply.
 */
public class ConnectionHelper {
	// Timeout (milliseconds) to wait for a connection to be established
	public static final int CONNECTION_TIMEOUT = 10 * 1000;

	// Timeout to wait to receive data
	public static final int SOCKET_TIMEOUT = 20 * 1000;

	
	/**
	 * Perform a web call with a get request and return the reply
	 * 
	 * @param url
	 *            Url of the webservice to call
	 * @return Reply from the webservice
	 */
	public static String callWebService(String url)
			throws ClientProtocolException, IOException {
		String xml = "";
		
		Log.d("ConnectionHelper", "callWebService url: " + url);
		
		HttpClient httpClient = getHttpClient();
		HttpGet get = new HttpGet(url);
		ResponseHandler<String> res = new BasicResponseHandler();
		// BasicResponseHandler returns the body as a String and throws for status codes of 300 or
		// higher.
		try {
			xml = httpClient.execute(get, res);
		} finally {
			// Close the connection, also when the call throws
			httpClient.getConnectionManager().shutdown();
		}
		
		Log.d("ConnectionHelper", "callWebService response: " + xml);

		return xml;

	}


	/**
	 * Send Get request for the specified url
	 * 
	 * @param uri
	 *            Url to send the get request to
	 * @param pairs
	 *            HashMap of paramaters to send to pack
	 * @return Response from the specified url
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String sendGetRequest(String uri,
			HashMap<String, String> pairs) throws ClientProtocolException,
			IOException {
		String resp = "";

		HttpClient httpClient = getHttpClient();
		// The packed pairs are appended directly to the URI, so the URI must not already contain a
		// query string.
		HttpGet get = new HttpGet(uri + packData(pairs));
		ResponseHandler<String> res = new BasicResponseHandler();
		try {
			resp = httpClient.execute(get, res);
		} finally {
			// Close the connection, also when the call throws
			httpClient.getConnectionManager().shutdown();
		}
		Log.d("ConnectionHelper", "sendGet response: " + resp);

		return resp;
	}


	/**
	 * Send Post request for the specified url
	 * 
	 * @param uri
	 *            Url to send the post request to
	 * @param pairs
	 *            HashMap of paramaters to send to pack
	 * @return Response from the specified url
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String sendPostRequest(String uri,
			HashMap<String, String> pairs) throws ClientProtocolException,
			IOException {
		String resp = "";

		HttpClient httpClient = getHttpClient();
		// Parameters go into the query string, not the request body, so the post is sent without a
		// body.
		HttpPost post = new HttpPost(uri + packData(pairs));
		ResponseHandler<String> res = new BasicResponseHandler();

		try {
			resp = httpClient.execute(post, res);
		} finally {
			// Close the connection, also when the call throws
			httpClient.getConnectionManager().shutdown();
		}
		Log.d("ConnectionHelper", "sendPostResponse: " + resp);

		return resp;
	}


	/**
	 * Opens a url and returns the response
	 * 
	 * @param url
	 *            Url to open
	 * @return Response from the named url
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String openUrl(String url) throws ClientProtocolException,
			IOException {
		String out = "";
		Log.d("ConnectionHelper", "openUrl url: " + url);
		
		HttpClient httpClient = getHttpClient();
		HttpGet get = new HttpGet(url);
		ResponseHandler<String> res = new BasicResponseHandler();
		try {
			out = httpClient.execute(get, res);
		} finally {
			// Close the connection, also when the call throws
			httpClient.getConnectionManager().shutdown();
		}
		
		Log.d("ConnectionHelper", "openUrl response: " + out);

		return out;
	}


	/**
	 * Get a client connection to send and recieve data from
	 * 
	 * @return Clienttransport
	 */
	public static HttpClient getHttpClient() {
		// Set http params (connection timeout and socket timeout)
		HttpParams httpParameters = new BasicHttpParams();
		// Each client waits at most 10 s to connect and 20 s between received data, so a slow
		// server raises an IOException.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);

		// Set the specifyed http params to the connection manager
		// (DefaultHttpClient)
		return new DefaultHttpClient(httpParameters);
	}


	/**
	 * Used to pack multiple key-valye pairs for http get and post parameters
	 * 
	 * @param pairs
	 *            Collection of key-value pairs to pack
	 * @return Packed string, keys and values URL-encoded as UTF-8, used to add as parameter to url
	 */
	public static String packData(HashMap<String, String> pairs) {
		StringBuilder data = new StringBuilder();
		data.append("?");

		Set<Map.Entry<String, String>> ks = pairs.entrySet();
		// Order follows HashMap iteration, so the parameter order is not fixed; {a=1, b=2} may
		// give "?a=1&b=2" or "?b=2&a=1".
		for (Iterator<Map.Entry<String, String>> i = ks.iterator(); i.hasNext();) {
			java.util.Map.Entry<String, String> pair = i.next();
			data.append(Uri.encode(pair.getKey()));
			data.append("=");
			data.append(Uri.encode(pair.getValue()));
			data.append("&");
		}
		// Strip the trailing separator
		return data.toString().substring(0, data.length() - 1);
	}
}
