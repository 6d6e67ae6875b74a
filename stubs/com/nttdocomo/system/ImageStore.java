// stand-in for the handset's image store: imagestoreN.png in the working folder
package com.nttdocomo.system;

import com.nttdocomo.ui.MediaImage;
import java.io.File;
import javax.imageio.ImageIO;

public class ImageStore {
	private static int n = 0;

	public static int addEntry(MediaImage m) throws Exception {
		ImageIO.write(m.getImage().img,"png",new File("imagestore"+n+".png"));
		return(n++);
	}
}
