// stand-in for the handset's application and its manager (the start):
// main(AppClass, sourceURL, args...) starts it, then takes
// "press N", "release N" and "wait MS" lines and writes screen.png
package com.nttdocomo.ui;

import java.io.*;
import java.util.Arrays;
import javax.imageio.ImageIO;

public abstract class IApplication {
	private String url;
	private String[] args;

	public abstract void start();
	public String getSourceURL(){
		return(url);
	}
	public String[] getArgs(){
		return(args);
	}
	public static void main(String[] a) throws Exception {
		IApplication app = (IApplication)Class.forName(a[0])
			.getDeclaredConstructor().newInstance();
		app.url = a[1];
		app.args = Arrays.copyOfRange(a,2,a.length);
		app.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String l; (l = in.readLine()) != null;){
			String[] w = l.trim().split(" +");
			int n = Integer.parseInt(w[1]);
			if(w[0].equals("wait")) Thread.sleep(n);
			else Display.key(w[0].equals("press"),n);
			Frame f = Display.current;
			synchronized(f){
				ImageIO.write(f.screen,"png",new File("screen.png"));
			}
		}
	}
}
