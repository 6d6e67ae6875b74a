// stand-in for the handset's Frame: its screen is a 240x240 picture
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

public abstract class Frame {
	public static final int SOFT_KEY_1 = 0, SOFT_KEY_2 = 1;
	BufferedImage screen = new BufferedImage(240,240,BufferedImage.TYPE_INT_RGB);

	public int getWidth(){
		return(240);
	}
	public int getHeight(){
		return(240);
	}
	public void setSoftLabel(int key,String label){}
}
