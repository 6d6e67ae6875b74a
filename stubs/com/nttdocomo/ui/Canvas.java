// stand-in for the handset's Canvas: paints at once into the screen
package com.nttdocomo.ui;

public abstract class Canvas extends Frame {
	public abstract void paint(Graphics g);
	public void processEvent(int type,int param){}
	public void setSoftLabelVisible(boolean b){}
	public int getKeypadState(){
		return(Display.held);
	}
	public synchronized void repaint(){
		paint(new Graphics(screen));
	}
	public void repaint(int x,int y,int w,int h){
		repaint();
	}
}
