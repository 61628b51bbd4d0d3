/*
 * Holds an ordered list of strings with append, insert, delete, indexed and bulk get/set, and
 * clear. Each method branches on the inherited m_cookie. When it is nonzero, the strings go
 * through the native_ methods, and single-element edits fetch the whole array, edit a copy and
 * write it back. When it is zero, they live in m_Value with m_Size as their count. Stored strings
 * are copies made with new String, so a null element throws NullPointerException.
 */
package vrml.field;

import vrml.MField;

public class MFString extends MField
{
	/**
	 * Local-mode storage. It holds exactly m_Size entries, each a separate String copy.
	 */
	String[] m_Value;
	
	public MFString()
	{
		super();
		m_Value = new String[0];
		m_Size=0;
	}
	
	/**
	 * Copies only the first size entries of temp, which must have at least size elements.
	 */
	public MFString(int size, String[] temp)
	{
		super();
		m_Size = size;
		m_Value = new String[size];
		for (int i = 0; i < size; i ++)
			m_Value[i] = new String(temp[i]);
	}
	
	public MFString(String[] temp)
	{
		super();
		m_Size = temp.length;
		m_Value = new String[m_Size];
		for (int i = 0; i < m_Size; i ++)
			m_Value[i] = new String(temp[i]);
	}
	
	public String toString()
	{
		return null;
	}
	
	public void addValue(ConstSFString string)
	{
		addValue(string.getValue());
	}
	
	public void addValue(String str)
	{
		CheckEventIn();
		// Native mode reads all getSize() strings and appends a copy of str. It writes the array
		// back through setValue, which routes to native_setValueis because m_cookie is nonzero.
		if (m_cookie != 0)
		{
			String[] temp = null, temp2 = null;
			temp = new String[getSize()];
			getValue(temp);
			temp2 = new String[temp.length + 1];
			System.arraycopy(temp, 0, temp2, 0, temp.length);
			temp2[temp.length] = new String(str);
			setValue(temp2);
			temp = null;
			temp2 = null;
			return;
		}
		// Local mode grows by one. From 2 entries, temp has length 3, str goes into temp[2] and
		// m_Size becomes 3.
		String[] temp = new String[m_Size + 1];
		System.arraycopy(m_Value, 0, temp, 0, m_Size);
		temp[m_Size] = new String(str);
		m_Size++;
		m_Value = new String[m_Size];
		System.arraycopy(temp, 0, m_Value, 0, m_Size);
	}
	
	public void addValue(SFString string)
	{
		addValue(string.getValue());
	}
	
	public native void native_setValueCO(ConstMFString string);
	
	public native void native_clear();
	
	public native int native_getSize();
	
	public int getSize()
	{
		if (m_cookie != 0)
			return native_getSize();
		else
			return m_Size;
	}
	
	public void clear()
	{
		if (m_cookie != 0)
			native_clear();
		else
		{
			m_Value = new String[0];
			m_Size = 0;
		}
	}
	
	public native void native_setValueis(int size, String[] value);
	
	public native String native_get1Value(int index);
	
	public native void native_setValueO(MFString string);
	
	/**
	 * array needs at least getSize() slots. Local mode fills slots 0..m_Size-1 with copies and
	 * leaves any further slots as they were.
	 */
	public void getValue(String[] array)
	{
		if (m_cookie != 0)
			native_getValues(array);
		else
		{
			for (int i = 0; i < m_Size; i ++)
				array[i] = new String(m_Value[i]);
		}
	}
	
	public native void native_getValues(String[] array);
	
	/**
	 * Local mode returns the stored reference itself, whereas getValue hands back copies.
	 */
	public String get1Value(int index)
	{
		if (m_cookie != 0)
			return native_get1Value(index);
		else
			return m_Value[index];
	}
	
	public void setValue(String[] array)
	{
		setValue(array.length, array);
	}
	
	/**
	 * Local mode copies the first size entries of array, so size may be less than array.length but
	 * not greater.
	 */
	public void setValue(int size, String[] array)
	{
		if (m_cookie != 0)
			native_setValueis(size, array);
		else
		{
			m_Size = size;
			m_Value = new String[size];
			for (int i = 0; i < size; i ++)
				m_Value[i] = new String(array[i]);
		}
	}
	
	/**
	 * If both objects are native, the other object goes to the native setter. If only this one is,
	 * the other's strings are fetched and sent through native_setValueis. Otherwise they are
	 * fetched by the other's own getValue and copied in.
	 */
	public void setValue(MFString string)
	{
		if (m_cookie != 0 && string.m_cookie != 0)
			native_setValueO(string);
		else if (m_cookie != 0)
		{
			String[] temp = null;
			temp = new String[string.getSize()];
			string.getValue(temp);
			native_setValueis(temp.length, temp);
			temp = null;
		}
		else
		{
			String[] temp = null;
			temp = new String[string.getSize()];
			string.getValue(temp);
			setValue(temp);
			temp = null;
		}
	}
	
	/**
	 * Same three-way split as the MFString overload, except that native_setValueCO is used when
	 * both sides are native.
	 */
	public void setValue(ConstMFString string)
	{
		if (m_cookie != 0 && string.m_cookie != 0)
			native_setValueCO(string);
		else if (m_cookie != 0)
		{
			String[] temp = null;
			temp = new String[string.getSize()];
			string.getValue(temp);
			native_setValueis(temp.length, temp);
			temp = null;
		}
		else
		{
			String[] temp = null;
			temp = new String[string.getSize()];
			string.getValue(temp);
			setValue(temp);
			temp = null;
		}
	}
	
	/**
	 * index must be in 0..getSize()-1, and the count is unchanged. Native mode rewrites the full
	 * array to change one entry.
	 */
	public void set1Value(int index, String str)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			String[] temp = null;
			temp = new String[getSize()];
			getValue(temp);
			temp[index] = new String(str);
			native_setValueis(temp.length, temp);
			temp = null;
		}
		else
		{
			m_Value[index] = new String(str);
		}
	}
	
	public void set1Value(int index, ConstSFString string)
	{
		set1Value(index, string.getValue());
	}
	
	public void set1Value(int index, SFString string)
	{
		set1Value(index, string.getValue());
	}
	
	public void delete(int index)
	{
		CheckEventIn();
		String[] temp = null, temp2 = null;
		int counter = 0, i = 0;
		// An empty list returns immediately without checking index.
		if (getSize() <= 0)
			return;
		if (m_cookie != 0)
		{
			temp = new String[getSize()];
			getValue(temp);
			temp2 = new String[temp.length - 1];
			counter = 0;
			for (i=0; i<index; i++)
			{
				temp2[counter] = temp[i];
				counter++;
			}
			// Skips the deleted entry. After this, counter is the source index and counter-1 the
			// target, so deleting index 1 of [a, b, c] gives [a, c].
			counter++;
			for (i=counter; i<temp.length; i++)
			{
				temp2[counter - 1] = temp[counter];
				counter++;
			}
			setValue(temp2);
			temp = null;
			temp2 = null;
		}
		else
		{
			// Copies the index entries before the deleted one, and the m_Size-(index+1) entries
			// after it one slot lower.
			temp = new String[m_Size - 1];
			System.arraycopy(m_Value, 0, temp, 0, index);
			System.arraycopy(m_Value, index + 1, temp, index,
					 m_Size - (index + 1));
			m_Size--;
			m_Value = new String[m_Size];
			System.arraycopy(temp, 0, m_Value, 0, m_Size);
		}
		temp = null;
	}
	
	/**
	 * index may be 0..getSize(), and getSize() appends. Entries from index onward move up one, so
	 * inserting x at 1 into [a, b] gives [a, x, b].
	 */
	public void insertValue(int index, String str)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			String[] temp = null, temp2 = null;
			temp = new String[getSize()];
			getValue(temp);
			temp2 = new String[temp.length + 1];
			System.arraycopy(temp, 0, temp2, 0, index);
			temp2[index] = new String(str);
			System.arraycopy(temp, index, temp2, index + 1,
					 temp.length - index);			
			native_setValueis(temp2.length, temp2);
			temp = null;
			temp2 = null;
		}
		else
		{
			String[] temp = null;
			temp = new String[m_Size + 1];
			System.arraycopy(m_Value, 0, temp, 0, index);
			temp[index] = new String(str);
			System.arraycopy(m_Value, index, temp, index + 1,
					 m_Size - index);
			m_Size++;
			m_Value = new String[m_Size];
			System.arraycopy(temp, 0, m_Value, 0, m_Size);
		}
	}
	
	public void insertValue(int index, ConstSFString string)
	{
		insertValue(index, string.getValue());
	}
	
	public void insertValue(int index, SFString string)
	{
		insertValue(index, string.getValue());
	}
}
