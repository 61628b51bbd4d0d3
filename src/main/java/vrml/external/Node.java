/*
 * Handle to a scene node for external code: getType, getEventIn and getEventOut are native, the
 * last two taking an event name and returning the matching event object. The constructor loads the
 * native library they need.
 */
package vrml.external;

import vrml.external.exception.InvalidEventInException;
import vrml.external.exception.InvalidEventOutException;
import vrml.external.field.EventIn;
import vrml.external.field.EventOut;

public class Node
{
	public native String getType();
	
	public native EventIn getEventIn(String einame) throws InvalidEventInException;

	public native EventOut getEventOut(String eoname) throws InvalidEventOutException;
	
	public Node()
	{
		System.loadLibrary("RNTEAI1");
	}
	
	/**
	 * Private and never read or written by the Java code here.
	 */
	private long m_pNode;
}
