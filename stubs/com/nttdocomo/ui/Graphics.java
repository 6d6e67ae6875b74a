// stand-in for the handset's Graphics, over Java 2D
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Graphics {
	private Graphics2D g;

	Graphics(BufferedImage b){
		g = b.createGraphics();
		g.setBackground(Color.WHITE);
		g.setColor(Color.BLACK);
	}
	/**
	 * lock does nothing here; on the handset, locked drawing appears only at unlock.
	 */
	public void lock(){}
	public void unlock(boolean f){
		g.dispose();
	}
	public void clearRect(int x,int y,int w,int h){
		g.clearRect(x,y,w,h);
	}
	public void drawImage(Image i,int x,int y){
		g.drawImage(i.img,x,y,null);
	}
	public void drawScaledImage(Image i,int dx,int dy,int dw,int dh,int sx,int sy,int sw,int sh){
		g.drawImage(i.img,dx,dy,dx+dw,dy+dh,sx,sy,sx+sw,sy+sh,null);
	}
	public void drawString(String s,int x,int y){
		g.drawString(s,x,y);
	}
}
