// stand-in for the handset's MediaImage: loads from the class path or the scratchpad
package com.nttdocomo.ui;

import java.io.InputStream;
import javax.imageio.ImageIO;
import javax.microedition.io.Connector;

public class MediaImage {
	private String loc;
	private Image img;

	MediaImage(String location){
		loc = location;
	}
	public void use() throws Exception {
		InputStream in = loc.startsWith("resource:///")
			? MediaImage.class.getResourceAsStream("/"+loc.substring(12))
			: Connector.openInputStream(loc);
		img = new Image(ImageIO.read(in));
		in.close();
	}
	public void unuse(){
		img = null;
	}
	public Image getImage(){
		return(img);
	}
}
