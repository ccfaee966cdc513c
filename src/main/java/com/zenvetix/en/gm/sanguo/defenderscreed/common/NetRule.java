/*
 * Network helpers built on the app's single activity instance: a connectivity check, the service
 * URL read from string resources, and a download that returns a URL's whole response body as UTF-8
 * text.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class NetRule {
	/**
	 * True only when an active network exists, is connected and reports itself available.
	 */
	public static boolean VolidateConnectInternetState(){
		ConnectivityManager conn = (ConnectivityManager)WSWAndEngineActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		if(networkInfo != null && networkInfo.isConnected()){//判断是否连接上网络,如果连接上则判断是否有网络
           return networkInfo.isAvailable();
        }else{
            return false;
        }
	}
	
    public static String GetServicePath(){
    	return WSWAndEngineActivity.getInstance().getString(R.string.service_data_path);
    }
    
    /**
     * Malformed URLs, connection failures and read errors all propagate to the caller.
     */
    public static String GetServiceData(String path) throws Exception{
		URL serverUrl = new URL(path);
        URLConnection ucon = serverUrl.openConnection();
        // Request headers must be set before getInputStream opens the connection; setting them
        // afterwards throws IllegalStateException.
        ucon.setRequestProperty("Charset", "UTF-8");
        ucon.setRequestProperty("auth", "YOUR_AUTH_TOKEN");
        // Only the connect wait is limited to 10 seconds; no read timeout is set, so a stalled
        // response can block reads.
        ucon.setConnectTimeout(10000);
        InputStream instream = ucon.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(instream); 
        ByteArrayBuffer baf = new ByteArrayBuffer(50);
        int current;
		// Reads one byte at a time until end of stream; the 50-byte buffer grows as needed. The
		// stream, and with it the connection, is closed even when a read fails.
		try {
			while ((current = bis.read()) != -1)
				baf.append((byte) current);
		} finally {
			bis.close();
		}
		// The bytes are decoded only after the whole body is read, so multi-byte UTF-8 characters
		// are never split.
		return EncodingUtils.getString(baf.toByteArray(), "UTF-8");
	}
}
