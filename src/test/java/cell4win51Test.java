/*
 * Runs the client on the stub handset: cursor steps per key and zoom, the cipher's round trip and
 * its zeroing of a tampered buffer, and a scripted session against deskserver checked pixel by
 * pixel.
 */
import static com.nttdocomo.ui.Display.*;
import static org.junit.Assert.*;

import com.nttdocomo.ui.IApplication;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.HexFormat;
import javax.imageio.ImageIO;
import org.junit.Test;

public class cell4win51Test {
	@Test
	public void cursorKeys(){
		cell4win51 app = new cell4win51();
		mainCanvas c = new mainCanvas(app);
		app.myState = 2;
		c.processEvent(KEY_PRESSED_EVENT,KEY_RIGHT);
		assertEquals(124,c.getMouseX());
		app.myZoom = 1;
		c.processEvent(KEY_PRESSED_EVENT,KEY_UP);
		assertEquals(118,c.getMouseY());
		app.myZoom = 0;
		c.mouseMove(1 << KEY_LEFT,9);
		assertEquals(112,c.getMouseX());
		// Forty steps down must stop at 239, the last row.
		for(int i = 0; i < 40; i++) c.mouseMove(1 << KEY_DOWN,0);
		assertEquals(239,c.getMouseY());
	}
	@Test
	public void linkCipher(){
		String cmd = "D,120,120,0";
		byte[] b = HexFormat.of().parseHex(new frand("key",0L).encrypt(cmd));
		byte[] t = b.clone();
		new frand("key",0L).decrypt(b,b.length);
		// The decrypted buffer may run past the text, so only its first cmd.length() bytes are
		// compared.
		assertEquals(cmd,new String(b,0,cmd.length()));
		// One flipped bit must zero the whole buffer, which deskserver relies on to reject a
		// request.
		t[3] ^= 1;
		new frand("key",0L).decrypt(t,t.length);
		assertArrayEquals(new byte[t.length],t);
	}
	static BufferedImage run(String url,String keys) throws Exception {
		System.setIn(new ByteArrayInputStream(keys.getBytes()));
		IApplication.main(new String[]{"cell4win51",url,"key"});
		return(ImageIO.read(new File("screen.png")));
	}
	static boolean black(BufferedImage b,int x,int y){
		return((b.getRGB(x,y) & 0xffffff) == 0);
	}
	@Test
	public void drawsOnThePc() throws Exception {
		ServerSocket p = new ServerSocket(0);
		String port = ""+p.getLocalPort();
		p.close();
		deskserver.main(new String[]{"key",port});
		String url = "http://127.0.0.1:"+port+"/";
		// a dot at the centre, a drag down to the edge, save, up 20 and zoom
		BufferedImage s = run(url,"press 22\nrelease 22\npress 21\npress 19\nwait 1500\n"
			+"release 19\nrelease 21\npress 11\nrelease 11\n"
			+"press 17\nrelease 17\n".repeat(5)+"press 0\nrelease 0\n");
		BufferedImage saved = ImageIO.read(new File("imagestore0.png"));
		assertTrue(black(saved,120,200) && black(saved,123,120));
		assertFalse(black(saved,130,200));
		// twice as wide, and the cursor where the server put it
		assertTrue(black(s,121,150) && black(s,110,205));
		assertFalse(black(s,110,225));
		// a new start shows the whole desktop
		s = run(url,"wait 0\n");
		assertTrue(black(s,120,200));
		assertFalse(black(s,121,200));
	}
}
