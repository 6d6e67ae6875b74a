// stand-in for the handset's Connector: http:// through java.net,
// scratchpad:///N;pos=P as the file scratchpadN from byte P
package javax.microedition.io;

import java.io.*;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.*;

public class Connector {
	public static InputStream openInputStream(String u) throws IOException {
		if(u.startsWith("scratchpad:")) return(Channels.newInputStream(pad(u)));
		// Other schemes reach java.net here; the real Connector throws ConnectionNotFoundException
		// for unsupported ones.
		return(new URL(u).openStream());
	}
	public static OutputStream openOutputStream(String u) throws IOException {
		return(Channels.newOutputStream(pad(u,StandardOpenOption.CREATE,StandardOpenOption.WRITE)));
	}
	private static FileChannel pad(String u,OpenOption... o) throws IOException {
		int i = u.indexOf(";pos=");
		return(FileChannel.open(Path.of("scratchpad"+u.substring(14,i)),o)
			.position(Long.parseLong(u.substring(i+5))));
	}
}
