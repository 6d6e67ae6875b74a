/*
 * Turns handset keys into requests to a drawing server: the soft keys and 0 each send one
 * encrypted command with the cursor and zoom flag, and the decrypted reply sets the cursor and
 * puts its picture in the scratchpad before the canvas repaints; # only saves the picture.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;

public class cell4win51 extends IApplication {
	public String error = "";
	public int myState,lastoneKey,myDragMode,myZoom;
	private mainCanvas canvas = null;

	public void start(){
		canvas = new mainCanvas(this);
		Display.setCurrent(canvas);
		myState = 2;
		command("V");
	}
	public void keyPressed(int key){
		if(key == Display.KEY_SOFT1){
			myDragMode = 1;
			command("D");
		}else if(key == Display.KEY_SOFT2) command("R");
		else if(key == Display.KEY_0){
			// Flips between 0 and 1, starting from the field's default 0.
			myZoom = 1 - myZoom;
			command("Z");
		}else if(key == Display.KEY_POUND) canvas.saveImage();
	}
	public void keyReleased(int key){
		if(key == Display.KEY_SOFT1){
			myDragMode = 0;
			command("U");
		}
	}
	// send "C,x,y,zoom", take the cursor and the picture
	private void command(String cmd){
		try{
			String key = getArgs()[0];
			String hex = new frand(key,0L).encrypt(cmd+","+canvas.getMouseX()+","
				+canvas.getMouseY()+","+myZoom);
			InputStream in = Connector.openInputStream(getSourceURL()+"?"+hex);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int n;
			byte[] buf = new byte[1024];
			while((n = in.read(buf)) > 0) bo.write(buf,0,n);
			in.close();
			byte[] dat = bo.toByteArray();
			new frand(key,0L).decrypt(dat,dat.length);
			// Big-endian 16-bit pairs, masked so bytes over 0x7F stay positive: 0x00,0xF0 gives
			// 240; a reply under four bytes throws into the catch.
			canvas.setMouseByServer(((dat[0]&0xff)<<8)+(dat[1]&0xff),((dat[2]&0xff)<<8)+(dat[3]&0xff));
			OutputStream out = Connector.openOutputStream("scratchpad:///0;pos=212");
			out.write(dat,4,dat.length-4);
			out.close();
			canvas.paintImage();
			canvas.repaint();
		}catch(Exception e){
			error += "command:"+e.toString()+"\n";
		}
	}
}
