/*
 * Holds a field value, a name and a time stamp that the three-argument constructor receives, and
 * returns them through getters; both constructors load the native library.
 */
package vrml;

//This class encapsulates a routed event
public class Event  implements Cloneable
{
	public Event()
	{
		System.loadLibrary("RNTVRML2JAVA");
	}
	public Event(ConstField value,String name,double timeStamp)
	{
		System.loadLibrary("RNTVRML2JAVA");
		// The value is kept by reference, so later changes to that object show through getValue.
		m_Value = value;
		// new String copies the text, and a null name throws NullPointerException here.
		m_Name = new String(name);
		m_TimeStamp = timeStamp;
	}
	
	public ConstField getValue() { return m_Value; }	
	public String getName()	{ return m_Name; }	
	public double getTimeStamp() { return m_TimeStamp; } 

	public String m_Name;
	public ConstField m_Value;
	public double m_TimeStamp;
}
