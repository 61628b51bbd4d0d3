/*
 * Read-only list of rotations stored flat as four floats per entry in m_Value. Each getter checks
 * the inherited m_cookie: non-zero calls a native method, zero reads the Java array. The float[][]
 * and SFRotation overloads go through the flat getters with a temporary array, so they follow the
 * same switch.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFRotation extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	
	
	public native void native_getValue(float[] rotation); 
 	public void getValue(float[] rotation) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(rotation);
 		else
 		{
 			// Copies m_Size*4 floats, so rotation must hold at least that many; three rotations
 			// need twelve slots.
 			System.arraycopy(m_Value,0,rotation,0,m_Size*4);
 		} 		
 	}
 	
	public native void native_get1Value(int index, float[] rotation); 
 	public void get1Value(int index, float[] rotation) 
 	{
 		if(m_cookie != 0)
 			native_get1Value(index,rotation);
 		else
 		{
			// An entry starts at offset index*4, so index 1 reads m_Value[4] through m_Value[7].
			rotation[0] = m_Value[index * 4];
			rotation[1] = m_Value[index * 4 + 1];
			rotation[2] = m_Value[index * 4 + 2];
			rotation[3] = m_Value[index * 4 + 3];
 		} 		
 	}

	public void getValue(float[][] rotation)
	{	
		float [] temp = null;
		temp = new float[getSize()*4];
		getValue(temp);
		// Writes temp.length/4 rows, so rotation needs at least getSize() rows, each of length 4
		// or more.
		for(int i=0;i<temp.length/4;i++)
		{	
			rotation[i][0] = temp[i*4];
			rotation[i][1] = temp[i*4 + 1];
			rotation[i][2] = temp[i*4 + 2];
			rotation[i][3] = temp[i*4 + 3];
		}
		temp = null;
	} 

	public void get1Value(int index, SFRotation rotation)
	{	
		float[] temp = null; 
		temp = new float [4];	
		get1Value(index,temp);
		rotation.setValue(temp);
		temp = null;
	} 

	public String toString() { return null; }

	public ConstMFRotation() 
	{  
		m_Size = 0;
		m_Value = new float[0];
	}
	
	/**
	 * Each row must have at least four elements, or the copy throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ConstMFRotation(float rotation[][])
	{
	
		m_Size = rotation.length;
		m_Value = new float[m_Size*4];
		for(int i=0; i<m_Size; i++)
		{
			m_Value[i*4] = rotation[i][0];
			m_Value[i*4+1] = rotation[i][1];
			m_Value[i*4+2] = rotation[i][2];
			m_Value[i*4+3] = rotation[i][3];
		}
	}
	
	public ConstMFRotation(float rotation[])
	{
		// Integer division drops a trailing partial rotation: 10 floats give m_Size 2, and only 8
		// are copied.
		m_Size = rotation.length/4;
		m_Value = new float[m_Size*4];
		System.arraycopy(rotation,0,m_Value,0,m_Size*4);
	}
	
	public ConstMFRotation(int size, float[] rotation)
	{
		// size counts floats, not rotations: size 8 gives m_Size 2, and all size floats are kept
		// even when size is not a multiple of 4.
		m_Size = size/4;
		m_Value = new float[size];
		System.arraycopy(rotation,0,m_Value,0,size);
	}
	
	float[] m_Value;
}
