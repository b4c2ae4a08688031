package net.ralvelor.utility;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ResourceManager {
	
	/**
	 * Any value starting with "http", including https, is loaded over the network; anything else
	 * is looked up as a drawable resource by name.
	 */
	public static Drawable getDrawable(Activity activity, String resource) {
		Drawable drawable = null;
		if(!resource.startsWith("http")) {
			int resid = getDrawableID(activity, resource);
			// When no drawable matches, the id is 0 and getDrawable throws
			// Resources.NotFoundException.
			drawable = activity.getResources().getDrawable(resid);
		}
		else {
			drawable = getDrawableFromUrl(resource);
		}
			
		return drawable;			
	}
	
	public static Drawable getDrawable(Activity activity, int resourceID) {
		return activity.getResources().getDrawable(resourceID);
	}

	
	/**
	 * Turns a path into a resource name, e.g. "/Icon.PNG" becomes "icon". A leading dot is kept
	 * because only pos > 0 strips an extension.
	 */
	public static int getDrawableID(Activity activity, String drawableName) {
		//Remove starting "/"
		if(drawableName.startsWith("/"))
			drawableName = drawableName.substring(1);
		//remove extension
		int pos = drawableName.lastIndexOf(".");
		if(pos > 0)
			drawableName = drawableName.substring(0, pos);
			
		// Returns 0 when no drawable of that name exists in this package.
		return activity.getResources().getIdentifier(drawableName.toLowerCase(), "drawable", activity.getPackageName());
	}
	
	public static String getString(Activity activity, int resourceId) {
		return activity.getResources().getString(resourceId);
	}
	
	/** 
     * Loads the image found at the specified URL as a Drawable.
     * 
     * @return The loaded image for the specified URL as a Drawable.
     */
    public static Drawable getDrawableFromUrl(String imageUrl){
        //Drawable source file requested.
        Object objectRequested;
        
        // Stays null if the URL is malformed, cannot be read or the stream is not a decodable
        // image.
        Drawable resultDrawable = null;
        
        //Loading process
        try {
            //Fetch the content of the url
            objectRequested = fetchObject(imageUrl);
            
            //Create a new Drawable object from the InputStream.
            resultDrawable = BitmapDrawable.createFromStream((InputStream)objectRequested, "src");
            //Release the stream and its connection.
            ((InputStream)objectRequested).close();
            
        } catch (MalformedURLException e) {
        	Log.d("ResourceManager.getDrawableFromUrl", imageUrl + ": " + e.getMessage());
        } catch (IOException e) {
        	Log.d("ResourceManager.getDrawableFromUrl", imageUrl + ": " + e.getMessage());
        }
        
        return resultDrawable;
    }
    
    /**
     * Creates a URL from the passed url. Gets the object asociated with its
     * content.
     * 
     * @param url Source URL.
     * @return The content of the resource found in the specified URL.
     * @throws MalformedURLException If the creation of the URL instance has
     * faild.
     * @throws IOException If the resource could not be fetched.
     */
    private static Object fetchObject(String url) throws MalformedURLException,
                                                         IOException{
        URL address = new URL(url);
        // Opens a connection and downloads on the calling thread, so it must not run on the main
        // thread.
        return address.getContent();
    }
}
