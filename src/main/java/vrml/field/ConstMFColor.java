/*
 * Read-only list of colours stored flat as three floats per entry in m_Value. Each getter checks
 * the inherited m_cookie: non-zero sends the call to a native method, zero reads the Java array.
 * The float[][] and SFColor overloads fill a temporary flat array through the flat getters, so
 * they follow the same switch.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFColor extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	
	
	public native void native_getValue(float[] color); 
 	public void getValue(float[] color) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(color);
 		else
 		{
 			// Copies m_Size*3 floats, so color must hold at least that many; two colours need six
 			// slots.
 			System.arraycopy(m_Value,0,color,0,m_Size*3);
 		} 		
 	}

	public native void native_get1Value(int index, float[] color); 
 	public void get1Value(int index, float[] color) 
 	{
 		if(m_cookie != 0)
 			native_get1Value(index,color);
 		else
 		{
			// An entry starts at offset index*3, so index 2 reads m_Value[6] through m_Value[8].
			color[0] = m_Value[index * 3];
			color[1] = m_Value[index * 3 + 1];
			color[2] = m_Value[index * 3 + 2];
 		} 		
 	}

	public void getValue(float[][] color)
	{	
		float [] temp = null; 
		temp = new float[getSize()*3];
		getValue(temp);
		// Writes temp.length/3 rows, so color needs at least getSize() rows, each of length 3 or
		// more.
		for(int i=0;i<temp.length/3;i++)
		{
			color[i][0] = temp[i*3];
			color[i][1] = temp[i*3 + 1];
			color[i][2] = temp[i*3 + 2];
		}
		temp = null;
	} 

	public void get1Value(int index, SFColor color)
	{	
		float[] temp; 
		temp = new float [3];	
		get1Value(index,temp);
		color.setValue(temp);
		temp = null;
	} 

	public String toString() { return null; }

	public ConstMFColor() 
	{  
		m_Size = 0;
		m_Value = new float[0];
	}
	
	public ConstMFColor(float color[][])
	{
		m_Size = color.length;
		m_Value = new float[m_Size*3];
		for(int i=0; i<m_Size; i++)
		{
			m_Value[i*3] = color[i][0];
			m_Value[i*3+1] = color[i][1];
			m_Value[i*3+2] = color[i][2];
		}
	}
	
	public ConstMFColor(float color[])
	{
		// Integer division drops a trailing partial colour: 7 floats give m_Size 2, and only 6 are
		// copied.
		m_Size = color.length/3;
		m_Value = new float[m_Size*3];
		System.arraycopy(color,0,m_Value,0,m_Size*3);
	}
	
	public ConstMFColor(int size, float[] color)
	{
		// size counts floats, not colours: size 6 gives m_Size 2, and all size floats are kept
		// even when size is not a multiple of 3.
		m_Size = size/3;
		m_Value = new float[size];
		System.arraycopy(color,0,m_Value,0,size);
	}
	
	float[] m_Value;
}
