// stand-in for the handset's Display: keeps the keys held
package com.nttdocomo.ui;

/**
 * Keeps held keys as a bitmask and passes each key change to the current canvas.
 */
public class Display {
	public static final int KEY_PRESSED_EVENT = 0, KEY_RELEASED_EVENT = 1;
	public static final int KEY_0 = 0, KEY_POUND = 11;
	public static final int KEY_LEFT = 16, KEY_UP = 17, KEY_RIGHT = 18, KEY_DOWN = 19;
	public static final int KEY_SOFT1 = 21, KEY_SOFT2 = 22;
	static Frame current;
	static volatile int held;

	public static void setCurrent(Frame f){
		current = f;
		if(f instanceof Canvas) ((Canvas)f).repaint();
	}
	static void key(boolean down,int code){
		if(down) held |= 1 << code;
		else held &= ~(1 << code);
		if(current instanceof Canvas) ((Canvas)current)
			.processEvent(down ? KEY_PRESSED_EVENT : KEY_RELEASED_EVENT,code);
	}
}
