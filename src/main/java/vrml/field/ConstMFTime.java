/*
 * Read-only list of double time values, one per entry; the getters call native methods when the
 * inherited m_cookie is non-zero and read the m_Value copy otherwise.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFTime extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	

	public native void native_getValue(double [] doublevalue); 
 	public void getValue(double[] value) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(value);
 		else
 		{
 			// Copies m_Size doubles, so value must be at least that long.
 			System.arraycopy(m_Value,0,value,0,m_Size);
 		} 		
 	}

	public native double native_get1Value(int index); 
 	public double get1Value(int index) 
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

	public ConstMFTime() 
	{
		m_Size = 0;
		m_Value = new double[0];
	}

	/**
	 * Copies the first size entries; values with fewer elements makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public ConstMFTime(int size, double values[])
	{
		m_Size = size;
		m_Value = new double[size];
		System.arraycopy(values,0,m_Value,0,size);
	}

	public ConstMFTime(double values[])
	{
		// The array is copied, so later changes to values do not reach this field.
		m_Size = values.length;
		m_Value = new double[values.length];
		System.arraycopy(values,0,m_Value,0,values.length);
	}

 	double [] m_Value;
};
