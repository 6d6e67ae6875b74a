// stand-in for the PC-side server: a 240x240 white desktop on 127.0.0.1
// that the handset draws on; deskserver KEY PORT
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HexFormat;
import javax.imageio.ImageIO;

/**
 * Serves a 240x240 drawing over HTTP: each request holds an encrypted command that moves the pen,
 * draws a line or dot and sets the zoom, and the answer is an encrypted cursor position followed
 * by a zoomed GIF view.
 */
public class deskserver {
	static BufferedImage desk = new BufferedImage(240,240,BufferedImage.TYPE_INT_RGB);
	static int zoom,vx,vy,dx,dy;

	public static void main(String[] a) throws Exception {
		Graphics2D g = desk.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0,0,240,240);
		g.setColor(Color.BLACK);
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1",Integer.parseInt(a[1])),0);
		s.createContext("/",x -> {
			// a request that does not decrypt is zeroed: it throws and gets no answer
			byte[] b = HexFormat.of().parseHex(x.getRequestURI().getQuery());
			new frand(a[0],0L).decrypt(b,b.length);
			String q = new String(b,"ISO-8859-1");
			String[] c = q.substring(0,q.indexOf(0)).split(",");
			int px = vx+Integer.parseInt(c[1])/(zoom+1);
			int py = vy+Integer.parseInt(c[2])/(zoom+1);
			if(c[0].equals("D")){
				dx = px;
				dy = py;
			}else if(c[0].equals("U")) g.drawLine(dx,dy,px,py);
			else if(c[0].equals("R")) g.fillOval(px-4,py-4,9,9);
			zoom = Integer.parseInt(c[3]);
			vx = zoom*Math.max(0,Math.min(120,px-60));
			vy = zoom*Math.max(0,Math.min(120,py-60));
			int w = 240/(zoom+1), cx = (px-vx)*(zoom+1), cy = (py-vy)*(zoom+1);
			BufferedImage v = new BufferedImage(240,240,BufferedImage.TYPE_INT_RGB);
			v.createGraphics().drawImage(desk,0,0,240,240,vx,vy,vx+w,vy+w,null);
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			o.write(new byte[]{(byte)(cx>>8),(byte)cx,(byte)(cy>>8),(byte)cy});
			ImageIO.write(v,"gif",o);
			b = HexFormat.of().parseHex(new frand(a[0],0L).encrypt(o.toString("ISO-8859-1")));
			x.sendResponseHeaders(200,b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		s.start();
	}
}
