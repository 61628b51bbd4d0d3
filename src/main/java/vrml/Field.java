/*
 * Abstract base for writable fields: CheckEventIn asks native code whether a change is allowed and
 * throws InvalidFieldChangeException when the answer is not zero.
 */
package vrml;

abstract public class Field implements Cloneable
{
	public Field()
	{
		System.loadLibrary("RNTVRML2JAVA");
	};
	
	public Object clone() { return null; };
	
	public void CheckEventIn() 
	{ 
		// A zero m_cookie skips the native check entirely, so such a field never throws from
		// CheckEventIn.
		if(m_cookie != 0)
			if(native_CheckEventIn()!=0) //returns zero if OK
				throw new InvalidFieldChangeException();
	};
	public final native int native_CheckEventIn();
	
	public native void FieldLog(String str);
	
	public int m_id;
	public int m_parent;
	public int m_cookie;
	public int m_scriptcookie;
}
