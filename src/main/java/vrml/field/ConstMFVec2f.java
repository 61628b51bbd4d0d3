/*
 * Read-only list of 2D vectors stored flat as two floats per entry in m_Value. Each getter checks
 * the inherited m_cookie: non-zero calls a native method, zero reads the Java array. The float[][]
 * and SFVec2f overloads go through the flat getters with a temporary array, so they follow the
 * same switch.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFVec2f extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	
	
	public native void native_getValue(float [] floatvalue); 
	public void getValue(float [] value) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(value);
 		else
 		{
 			// Copies m_Size*2 floats, so value must hold at least that many.
 			System.arraycopy(m_Value,0,value,0,m_Size*2);
 		} 		
 	}
 	
	public native void native_get1Value(int index, float [] floatvalue); 
	public void get1Value(int index, float[] value) 
 	{
 		if(m_cookie != 0)
 			native_get1Value(index,value);
 		else
 		{
			// An entry starts at offset index*2, so index 3 reads m_Value[6] and m_Value[7].
			value[0] = m_Value[index * 2];
			value[1] = m_Value[index * 2 + 1];
 		} 		
 	}
 	
	public void getValue(float[][] vec2f)
	{	
		float [] temp = null; 
		temp = new float[getSize()*2];
		getValue(temp);

		// Stops at the smaller of the entry count and vec2f.length and writes nothing for a null
		// vec2f: 5 entries into 3 rows fill rows 0 to 2 only.
		for (int i=0;vec2f != null && i<temp.length/2 && i<vec2f.length;i++)
		{
			vec2f[i][0] = temp[i*2];
			vec2f[i][1] = temp[i*2 + 1];
		}
		temp = null;
	} 

	public void get1Value(int index, SFVec2f vec2f)
	{	
		float[] temp = null; 
		temp = new float [2];	
		get1Value(index,temp);
		vec2f.setValue(temp);
		temp = null;
	} 

	public String toString() { return null; }
	
	public ConstMFVec2f() 
	{  
		m_Size = 0;
		m_Value = new float[0];
	}
	
	public ConstMFVec2f(float vec2f[][])
	{
		m_Size = vec2f.length;
		m_Value = new float[m_Size*2];
		for(int i=0; i<m_Size; i++)
		{
			m_Value[i*2] = vec2f[i][0];
			m_Value[i*2+1] = vec2f[i][1];
		}
	}
	
	public ConstMFVec2f(float vec2f[])
	{
		// Integer division drops a trailing odd float: 5 floats give m_Size 2, and 4 are copied.
		m_Size = vec2f.length/2;
		m_Value = new float[m_Size*2];
		System.arraycopy(vec2f,0,m_Value,0,m_Size*2);
	}
	
	public ConstMFVec2f(int size,float[] vec2f)
	{
		// size counts floats, not vectors: size 6 gives m_Size 3, and all size floats are kept
		// even when size is odd.
		m_Size = size/2;
		m_Value = new float[size];
		System.arraycopy(vec2f,0,m_Value,0,size);
	}
	
	float [] m_Value;
}
