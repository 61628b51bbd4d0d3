/*
 * Read-only list of 32-bit ints, one per entry; the getters call native methods when the inherited
 * m_cookie is non-zero and read the m_Value copy otherwise.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFInt32 extends ConstMField
{
	public native void native_getValue(int [] vecvalue); 
	public void getValue(int[] value) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(value);
 		else
 		{
 			// Copies m_Size ints, so value must be at least that long.
 			System.arraycopy(m_Value,0,value,0,m_Size);
 		} 		
 	}

	public native int native_get1Value(int index); 
 	public int get1Value(int index) 
 	{
 		if(m_cookie != 0)
 			return native_get1Value(index);
 		else
 		{
 			// An index outside 0 to m_Size-1 throws ArrayIndexOutOfBoundsException.
 			return m_Value[index];
 		} 		
 	}
	
	public String toString() { return null; }

	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	

	/**
	 * An empty list: getSize returns 0 and unbound getValue copies nothing.
	 */
	public ConstMFInt32()
	{
		m_Size = 0;
		m_Value = new int[0];
	}

	/**
	 * Copies only the first size entries; values with fewer elements makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public ConstMFInt32(int size, int values[])
	{
		m_Size = size;
		m_Value = new int[size];
		System.arraycopy(values,0,m_Value,0,size);
	}

	public ConstMFInt32(int values[])
	{
		// The array is copied, so later changes to values do not reach this field.
		m_Size = values.length;
		m_Value = new int[values.length];
		System.arraycopy(values,0,m_Value,0,values.length);
	}

 	int [] m_Value;
};
