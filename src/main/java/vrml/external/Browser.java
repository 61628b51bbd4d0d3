/*
 * Browser handle for external code in which every method but the constructor is native. Callers
 * get an instance through the static getBrowser(Applet), then look up nodes, manage routes and
 * load or replace scene content. The private m_pBrowser long is never read or written by the Java
 * code here.
 */
package vrml.external;

import java.applet.Applet;

import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;

public final class Browser
{
	// getBrowser is static, so the library is loaded with the class, before any Browser exists.
	static { System.loadLibrary("RNTEAI1"); }

	public Browser()
	{
	// The static initializer has already loaded this library, so the JVM ignores this second load.
	System.loadLibrary("RNTEAI1");
	}
 public native void setDescription(String description);

 /**
  * addRoute, deleteRoute and replaceWorld declare IllegalArgumentException, which is unchecked, so
  * callers are not forced to catch it.
  */
 public native void addRoute(Node sourceNode, String eventOut, Node destinationNode, String eventIn) throws IllegalArgumentException;

 public native Node getNode(String name) throws InvalidNodeException;

 public native void deleteRoute(Node sourceNode, String eventOut, Node destinationNode, String eventIn) throws IllegalArgumentException;
 
 public native void replaceWorld(Node[] nodes) throws IllegalArgumentException;

 public static native Browser getBrowser(Applet applet);

 public native String getWorldURL();

 public native String getVersion();

 public native void loadURL(String[] uri, String[] parameter);

 public native float getCurrentSpeed();

 public native Node[] createVrmlFromString(String vrmlSyntax) throws InvalidVrmlException;

 public native String getName();

 /**
  * Unlike the script-side vrml.Browser, this takes an array of URLs rather than a single one.
  */
 public native void createVrmlFromURL(String[] url, Node node, String event);

 public native float getCurrentFrameRate();
 
	private long m_pBrowser;
}
