// stand-in for the handset's MediaManager
package com.nttdocomo.ui;

public class MediaManager {
	public static MediaImage getImage(String location){
		return(new MediaImage(location));
	}
}
