/*
 * Holds one boolean that is stored in m_Value when the inherited m_cookie is zero and read or
 * written through native methods when it is nonzero. getValue also copies the native value into
 * m_Value, and toString reads through getValue before choosing "TRUE" or "FALSE".
 */
package vrml.field;

import vrml.Field;

public class SFBool extends Field 
{
	boolean m_Value;
	
	public native void native_setValueO(SFBool v);
	
	public boolean getValue()
	{
		if(m_cookie!=0)
		{
			// The native value is stored into m_Value as well as returned.
			m_Value=native_getValue();
		}
		return m_Value;
	}
	
	public void setValue(boolean value)
	{
		if(m_cookie!=0) 
		{
			native_setValueb(value);
		}else 
		{
			m_Value=value;
		}
	}
	
	public void setValue(ConstSFBool v)
	{
		// If both fields are native, the native object copy is used. If only this one is native,
		// v's value is pushed as a boolean. Otherwise v's value, read through its own path, is
		// stored locally.
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueCO(v);
		}
		else if(m_cookie!=0&&v.m_cookie==0)
		{
			native_setValueb(v.getValue());
		}
		else
		{
			m_Value=v.getValue();
		}
	}
	
	public void setValue(SFBool v)
	{
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueO(v);
		}
		else if(m_cookie!=0&&v.m_cookie==0)
		{
			native_setValueb(v.getValue());
		}
		else
		{
			m_Value=v.getValue();
		}
	}
	
	public String toString()
	{
		// Reading through getValue makes the text reflect the native value when one is attached.
		m_Value=getValue();
		if(m_Value)
		{
			return "TRUE";
		}
		else
		{
			return "FALSE";
		}
	}
	
	public native void  native_setValueb(boolean v);
	public native void  native_setValueCO(ConstSFBool v);

	public  SFBool()
    {
		m_Value=false;
    }
    public  SFBool(boolean value) 
    { 
    	m_Value=value;
    }
    public native boolean native_getValue();
	
}
