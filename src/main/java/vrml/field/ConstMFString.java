/*
 * Read-only list of strings; the getters call native methods when the inherited m_cookie is
 * non-zero and read the m_Value array otherwise.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFString extends ConstMField
{	
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	

	public native void native_getValue(String[] stringvalue); 
 	public void getValue(String[] value) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(value);
 		else
 		{
 			// Copies each entry with new String, so value must have m_Size slots, and a null entry
 			// throws NullPointerException.
 			for(int i = 0; i < m_Size; i++)
 				value[i] = new String(m_Value[i]);
 		} 		
 	}

	public native String native_get1Value(int index); 
 	public String get1Value(int index) 
 	{
 		if(m_cookie != 0)
 			return native_get1Value(index);
 		else
 		{
 			// Returns the stored reference itself, whereas getValue hands out copies.
 			return m_Value[index];
 		} 		
 	}

	public String toString() { return null; }

	public ConstMFString() 
	{  
		m_Size = 0;
		m_Value = new String[0];
	}

	public ConstMFString(int size, String[] values)
	{ 
		m_Value = new String[size];
		m_Size = size;

		// Copies each element; a null in values throws NullPointerException, and values shorter
		// than size throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<size; i++)
			m_Value[i] = new String(values[i]);
	}

	public ConstMFString(String[] values)
	{ 
		m_Value = new String[values.length];
		m_Size = values.length;

		for (int i=0; i<m_Size; i++)
			m_Value[i] = new String(values[i]);
	}

 	String [] m_Value;
}
