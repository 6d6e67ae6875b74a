// stand-in for the handset's Image
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

/**
 * Wraps a BufferedImage and reports its size.
 */
public class Image {
	public final BufferedImage img;

	Image(BufferedImage b){
		img = b;
	}
	public int getWidth(){
		return(img.getWidth());
	}
	public int getHeight(){
		return(img.getHeight());
	}
}
