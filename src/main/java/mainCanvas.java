/*
 * Full-screen canvas that draws a scratchpad image fitted to the screen and, while the app is in
 * state 2, a 14-pixel cursor sprite chosen by drag mode. A cursor-key press moves the cursor once
 * and starts a thread that keeps moving it every 30 ms while the key stays held. Any other key
 * goes to the cell4win51 listener. Errors are appended to the listener's error string instead of
 * being thrown. The cursor is stored 14 pixels left of the point reported by getMouseX, and
 * setMouseByServer applies the reverse shift.
 */
import com.nttdocomo.system.ImageStore;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

class mainCanvas extends Canvas implements Runnable{
	private cell4win51 listener = null;
	private MediaImage mediaA,mediaC,mediaI = null;
	private int myXpos = 0;
	private int myYpos = 0;
	public int mWidth,mHeight;
	/**
	 * Only the thread stored here keeps repeating; starting a new one makes the previous one exit
	 * at its next loop check.
	 */
	private Thread tred = null;

	mainCanvas(cell4win51 app){
		mWidth = getWidth();
		mHeight = getHeight();
		listener = app;
		try{
			setSoftLabel(Frame.SOFT_KEY_1,"Left");
			setSoftLabel(Frame.SOFT_KEY_2,"Right");
			try{setSoftLabelVisible(false);}catch(Exception ee){}
			mediaA = MediaManager.getImage("resource:///arrow.gif");
			mediaA.use();
			mediaC = MediaManager.getImage("resource:///carry.gif");
			mediaC.use();
			setMouseCenter();
			paintImage();
		}catch(Exception e){
			listener.error += "mainCanvas:"+e.toString()+"\n";
		}
	}
	public void run(){
		int loop = 0;
		int k;

		try{
			// The delay keeps a short tap to the single move already made in processEvent.
			Thread.sleep(100);
		}catch(Exception e){
			listener.error += "run catch error"+"\n";
		}
		// Repeating stops when the state leaves 2, when a release clears lastoneKey or when this
		// thread is superseded.
		while(listener.myState == 2 && listener.lastoneKey != 0
		&& tred == Thread.currentThread()){
			try{
				k = getKeypadState();
				if((k & listener.lastoneKey) != 0){
					// The growing count makes mouseMove accelerate while the key is held.
					mouseMove(k,loop++);
					Thread.sleep(30);
				}else{
					break;
				}
			}catch(Exception e){
				listener.error += "run catch error"+"\n";
			}
		}
	}
	public void setMouseCenter(){
		// A 240-wide screen gives myXpos 106, and getMouseX reports 120.
		myXpos = mWidth/2-14;
		myYpos = mHeight/2;
	}
	public int getMouseX(){
		return(myXpos+14);
	}
	public int getMouseY(){
		return(myYpos);
	}
	public void setMouseByServer(int x,int y){
		myXpos = x-14;
		myYpos = y;
	}
	public void paint(Graphics gg){
		gg.lock();
		gg.clearRect(0,0,mWidth,mHeight);
		if(mediaI != null){
			try{
				Image img = mediaI.getImage();
				int ww = img.getWidth();
				int hh = img.getHeight();
				// An image of exact screen size is drawn directly; anything else is stretched and
				// marked with "*".
				if(mWidth == ww && mHeight == hh) gg.drawImage(img,0,0);
				else{
					gg.drawScaledImage(img,0,0,mWidth,mHeight,0,0,ww,hh);
					gg.drawString("*",0,10);
				}
			}catch(Exception e){
				listener.error += "paint mediaI:"+e.toString()+"\n";
			}
		}
		if(listener.myState == 2){
			if(listener.myDragMode == 1){
				if(mediaC != null){
					try{
						gg.drawImage(mediaC.getImage(),myXpos,myYpos);
					}catch(Exception e){
						listener.error += "paint mediaC:"+e.toString()+"\n";
					}
				}
			}else{
				if(mediaA != null){
					try{
						gg.drawImage(mediaA.getImage(),myXpos,myYpos);
					}catch(Exception e){
						listener.error += "paint mediaA:"+e.toString()+"\n";
					}
				}
			}
		}
		gg.unlock(true);
	}
	public void paintImage(){
		try{
			// The previous image is released before the scratchpad image is loaded again.
			if(mediaI != null) mediaI.unuse();
			mediaI = MediaManager.getImage("scratchpad:///0;pos=212");
			mediaI.use();
		}catch(Exception e){
			listener.error += "paintImage:"+e.toString()+"\n";
		}
	}
	public void saveImage(){
		try{
			if(mediaI != null) ImageStore.addEntry(mediaI);
		}catch(Exception e){
			listener.error += "saveImage:"+e.toString()+"\n";
		}
	}
	public void mouseMove(int k,int count){
		int move = 4;
		int oldx = myXpos;
		int oldy = myYpos;

		// Zoom 0 with count 6 moves 4*(6/3+1)=12; count 9 would give 16, capped at 12; with zoom
		// on, count 6 moves 6.
		if(listener.myZoom > 0) move = 2;
		if(count > 3){
			move = move*((count/3)+1);
			if(move > 12) move = 12;
		}
		// keypad state bits: 1 << key code for the cursor keys
		if((k & 0x80000) != 0){
			myYpos += move;
			if(myYpos >= mHeight) myYpos = mHeight-1;
			// The repaint box covers both the old and the new sprite position.
			repaint(myXpos,oldy,14,14+move);
		}else if((k & 0x10000) != 0){
			myXpos -= move;
			// The sprite may hang off the left edge down to -13, so getMouseX never goes below 1.
			if(myXpos <= -14) myXpos = -13;
			repaint(myXpos,myYpos,14+move,14);
		}else if((k & 0x20000) != 0){
			myYpos -= move;
			if(myYpos <= 0) myYpos = 1;
			repaint(myXpos,myYpos,14,14+move);
		}else if((k & 0x40000) != 0){
			myXpos += move;
			if(myXpos >= mWidth-14) myXpos = mWidth-14-1;
			repaint(oldx,myYpos,14+move,14);
		}
	}
	public void processEvent(int type,int keyCode){
		if(type == Display.KEY_PRESSED_EVENT){
			listener.lastoneKey = 0;
			// The range test relies on the cursor key codes being contiguous from KEY_LEFT to
			// KEY_DOWN.
			if(keyCode >= Display.KEY_LEFT && keyCode <= Display.KEY_DOWN){
				int k = 1 << keyCode;
				mouseMove(k,0);
				listener.lastoneKey = k;
				tred = new Thread(this);
				tred.start();
			}else listener.keyPressed(keyCode);
		}else if(type == Display.KEY_RELEASED_EVENT){
			// Clearing lastoneKey ends any auto-repeat loop on its next check.
			listener.lastoneKey = 0;
			listener.keyReleased(keyCode);
		}
	}
}
