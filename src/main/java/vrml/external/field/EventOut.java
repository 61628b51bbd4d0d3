/*
 * Base event-out handle: advise is native, getType returns m_iType, and the constructor loads the
 * native library.
 */
package vrml.external.field;

public class EventOut
{
	public native void advise(EventOutObserver observer, Object userData);
	public int getType() {return m_iType; }
	
	public EventOut()
	{
		System.loadLibrary("RNTEAI1");
	}
	
	/**
	 * Unlike EventIn's m_iType, this starts at the Java default of 0, not -1.
	 */
	private int m_iType;
	private long m_pNode;
	private int m_iField;
}
