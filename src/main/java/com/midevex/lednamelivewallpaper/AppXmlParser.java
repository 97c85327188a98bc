package com.midevex.lednamelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The Class AppXmlParser.
 */
public final class AppXmlParser {

	/** The parser factory. */
	private XmlPullParserFactory parserFactory;
	
	/** The parser. */
	private XmlPullParser parser;
	
	/** The event type. */
	private int eventType;
	
	/** The tag names and the current tag. */
	private String appsTag, appTag, imageTag, nameTag, urlTag, currentTag;
	
	/** The url. */
	private URL url;
	
	/** The connection. */
	private URLConnection connection; 
	
	/** The reader. */
	private InputStreamReader reader;  
	
	/** The current app. */
	private AppInfo currentApp;
	
	/** The done. */
	private boolean done = false;
	

	/**
	 * Download bitmap.
	 *
	 * @param url the url
	 * @return the bitmap
	 */
	private static Bitmap downloadBitmap(String url) {
	    // Returns null when the address is malformed, the connection fails, or the data does not
	    // decode as an image.
	    Bitmap bmp = null;
	    try {
	        URL urlObj = new URL(url);
	        HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
	        conn.setDoInput(true);
	        conn.connect();
	        InputStream is = conn.getInputStream();
	        bmp = BitmapFactory.decodeStream(is);
	        is.close();
	        conn.disconnect();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
	    return bmp;
	}

    /**
     * Parses the xml data.
     * 
     * @param url_address
     *            the url_address
     */
    public final void parseXmlData(String url_address) {
	try {
		// Tags are compared case-insensitively, so <App> and <app> both match.
		appsTag = "apps";
		appTag = "app";
		imageTag = "image";
		nameTag = "name";
		urlTag = "url";
		
		Log.i("Parsing:", "Connecting to website");
	    // Create a new instance of the XML Pull Parser using the factory
		parserFactory = XmlPullParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		parser = parserFactory.newPullParser();
	    // We will get the XML from an input stream
		url = new URL(url_address);
		connection = url.openConnection(); // Connect To
		// Website
		connection.setUseCaches(false); // Denies Information From Being
		// Cached
		connection.setConnectTimeout(30000);
		reader = new InputStreamReader(connection.getInputStream());
		parser.setInput(reader); // Assigns Xml Stream To Xml Parser
	    
	    eventType = parser.getEventType();
	    
	    
		Log.i("Parsing:", "start parsing");
		// loop until it's done with reading from the parser
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
		    switch (eventType) {
				case XmlPullParser.START_TAG:
				    try {
						currentTag = parser.getName();
						
						// <apps> replaces MainActivity.appList and drops any earlier list.
						if(currentTag.equalsIgnoreCase(appsTag)){
							MainActivity.appList = new ArrayList<AppInfo>();
						}else if ( currentTag.equalsIgnoreCase(appTag)){
							currentApp = new AppInfo();
						}else if ( currentTag.equalsIgnoreCase(imageTag)){
							// nextText returns the element's text and leaves the parser on its end
							// tag. The image is downloaded right here, so parsing waits on each
							// download and must run off the UI thread.
							currentApp.setImage(downloadBitmap(parser.nextText()));
						}else if ( currentTag.equalsIgnoreCase(nameTag)){
							currentApp.setAppName(parser.nextText());
						}else if ( currentTag.equalsIgnoreCase(urlTag)){
							currentApp.setAppUrl(parser.nextText());
						}
					} catch (Exception e) {
						// On failure the image becomes null and name or url reads are retried. A
						// second failure there goes to the outer catch.
						if(currentTag.equalsIgnoreCase(appsTag)){
							MainActivity.appList = new ArrayList<AppInfo>();
							break;
						}else if ( currentTag.equalsIgnoreCase(appTag)){
							currentApp = new AppInfo();
						}else if ( currentTag.equalsIgnoreCase(imageTag)){
							currentApp.setImage(null);
						}else if ( currentTag.equalsIgnoreCase(nameTag)){
							currentApp.setAppName(parser.nextText());
						}else if ( currentTag.equalsIgnoreCase(urlTag)){
							currentApp.setAppUrl(parser.nextText());
						}
						Log.e("Exception in parsing data", e.getMessage());
					}
					break;
				case XmlPullParser.END_TAG:
				    // An end tag without a name keeps the previous tag.
				    if (parser.getName() != null) {
						currentTag = parser.getName();
				    }
				    // </app> appends the finished entry, so an entry that is never closed is never
				    // added.
				    if(currentTag.equalsIgnoreCase(appTag)){
				    	MainActivity.appList.add(currentApp);
				    	currentApp = null;
				    	Log.i("Parsing:", MainActivity.appList.size()+"");
				    } else if (currentTag.equalsIgnoreCase(appsTag)) {
				    	done = true;
				    }
				    break;
				}
		    eventType = parser.next();
		}
    Log.i("Parsing:", "end parsing");
    Log.i("List size:", MainActivity.appList.size()+"");
    } catch (Exception e) {
    		// Any failure that reaches here ends parsing; entries already appended stay in
    		// MainActivity.appList.
    		Log.i("Parsing:", "exception in parsing");
    		
    		Log.e("in XMLDataParse", e.getMessage());
    	    return;
    } finally {
    	try {
    		if (reader != null)
    			reader.close();
    	} catch (IOException e) {
    	}
    }
    }
}
