/*
 * Read-only boolean field: getValue refreshes m_Value from native code when m_cookie is non-zero,
 * then returns it.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFBool extends ConstField
{
	public native boolean native_getValue();
	public boolean getValue() 
	{ 
		// Caches the native answer in m_Value, so later toString calls see it.
		if(m_cookie != 0)
			m_Value = native_getValue();
		
		return m_Value; 
	}
	
	/**
	 * Uses m_Value as last stored and never calls native_getValue.
	 */
	public String toString() { return m_Value? "TRUE": "FALSE"; }

	public ConstSFBool() 
	{  
		m_Value = false;
	}	

	public ConstSFBool(boolean boolvalue)
	{  
		m_Value =  boolvalue;
	}

	boolean m_Value;
}
