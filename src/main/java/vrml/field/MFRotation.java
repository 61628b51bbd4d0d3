/*
 * Holds an ordered list of rotations, each kept as four consecutive floats (x, y, z, r), and
 * supports append, insert, delete, indexed get/set, bulk get/set and clear. Every operation
 * branches on the inherited m_cookie. When it is nonzero, the data is read and written through the
 * native_ methods, and single-element edits read the whole array, change a copy and write it all
 * back. When it is zero, the data lives in m_Value, with m_Size counting rotations, not floats.
 * The add, set1, insert and delete methods call CheckEventIn first; bulk setValue, clear and the
 * getters do not.
 */
package vrml.field;

import vrml.MField;

public class MFRotation extends MField
{
	/**
	 * Flat buffer where rotation i sits at indices 4i to 4i+3, so with m_Size 3 it holds 12 floats
	 * and rotation 2 is at 8..11. Only the branches taken when m_cookie is zero read or write it.
	 */
	float[] m_Value;
	
	public MFRotation()
	{
		super();
		m_Size = 0;
		m_Value = new float[0];
	}
	
	/**
	 * Flattens rows of four into m_Value. Each row must have at least four elements, and any extra
	 * columns are ignored. An empty outer array gives an empty list.
	 */
	public MFRotation(float[][] rotations)
	{
		super();
		m_Size = rotations.length;
		m_Value = new float[rotations.length * 4];
		for (int i=0; i<rotations.length; i++) {
			m_Value[i * 4] = rotations[i][0];
			m_Value[i * 4 + 1] = rotations[i][1];
			m_Value[i * 4 + 2] = rotations[i][2];
			m_Value[i * 4 + 3] = rotations[i][3];
		}
	}
	
	/**
	 * Copies the flat array and sets m_Size to its length divided by 4 using integer division. A
	 * length of 10 gives two rotations, and the two trailing floats are copied but not counted.
	 */
	public MFRotation(float[] rotations)
	{
		super();
		m_Value = new float[rotations.length];
		System.arraycopy(rotations, 0, m_Value, 0, rotations.length);
		m_Size = rotations.length / 4;
	}
	
	/**
	 * size counts floats, not rotations. Size 8 copies the first eight floats of rotations and
	 * gives m_Size 2, and rotations must hold at least size floats.
	 */
	public MFRotation(int size, float[] rotations)
	{
		super();
		m_Value = new float[size];
		m_Size = size / 4;
		System.arraycopy(rotations, 0, m_Value, 0, size);
	}
	
	/**
	 * Reads the four components into a scratch array and delegates to the float overload, which
	 * handles both storage modes.
	 */
	public void addValue(ConstSFRotation rotation)
	{
		CheckEventIn();
		float[] r = null;
		r = new float[4];
		rotation.getValue(r);
		addValue(r[0], r[1], r[2], r[3]);
		r = null;
	}
	
	public void addValue(SFRotation rotation)
	{
		CheckEventIn();
		float[] r = null;
		r = new float[4];
		rotation.getValue(r);
		addValue(r[0], r[1], r[2], r[3]);
		r = null;
	}
	
	public void addValue(float x, float y, float z, float r)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			float[] values = null;
			float[] newvalues = null;
			// Native mode fetches all getSize()*4 floats and appends the four components in a copy
			// one rotation longer. It then writes the full array back, so each append copies the
			// whole list.
			values = new float[getSize() * 4];
			getValue(values);
			newvalues = new float[values.length + 4];
			System.arraycopy(values, 0, newvalues, 0, values.length);
			newvalues[values.length] = x;
			newvalues[values.length+1] = y;
			newvalues[values.length+2] = z;
			newvalues[values.length+3] = r;
			native_setValueif(newvalues.length, newvalues);
			values = null;
			newvalues = null;
		}
		else
		{
			float[] values = null;
			// Local mode saves the current floats, reallocates m_Value one rotation larger and
			// puts the new components in the last four slots. From m_Size 2, the new rotation
			// lands at indices 8..11.
			values = new float[m_Size * 4];
			System.arraycopy(m_Value, 0, values, 0, m_Size * 4);
			m_Size++;
			m_Value = new float[m_Size * 4];
			System.arraycopy(values, 0, m_Value, 0, (m_Size - 1) * 4);
			m_Value[(m_Size - 1) * 4] = x;
			m_Value[(m_Size - 1) * 4 + 1] = y;
			m_Value[(m_Size - 1) * 4 + 2] = z;
			m_Value[(m_Size - 1) * 4 + 3] = r;
		}
	}
	
	public int getSize()
	{
		if (m_cookie != 0)
			return native_getSize();
		else
			return m_Size;
	}
	
	/**
	 * array needs at least getSize() rows of at least four floats each. The flat values are
	 * fetched once and then split into rows.
	 */
	public void getValue(float[][] array)
	{
		float[] values = null;
		values = new float[getSize() * 4];
		getValue(values);
		int n = values.length / 4;
		for (int i=0; i<n; i++)
		{
			array[i][0] = values[i * 4];
			array[i][1] = values[i * 4 + 1];
			array[i][2] = values[i * 4 + 2];
			array[i][3] = values[i * 4 + 3];
		}
		values = null;
	}
	
	/**
	 * array must hold at least getSize()*4 floats. In local mode exactly that many are copied, and
	 * the rest of array is left untouched.
	 */
	public void getValue(float[] array)
	{
		if (m_cookie != 0)
			native_getValue(array);
		else
			System.arraycopy(m_Value, 0, array, 0, m_Size * 4);
	}
	
	/**
	 * index counts rotations. Its four components go into array[0..3], so array needs length four
	 * or more.
	 */
	public void get1Value(int index, float[] array)
	{
		if (m_cookie != 0)
			native_get1Value(index, array);
		else
		{
			array[0] = m_Value[index * 4];
			array[1] = m_Value[index * 4 + 1];
			array[2] = m_Value[index * 4 + 2];
			array[3] = m_Value[index * 4 + 3];
		}
	}
	
	public void get1Value(int index, SFRotation rotation)
	{
		float[] v = null;
		v = new float[4];
		get1Value(index, v);
		rotation.setValue(v);
		v = null;
	}
	
	/**
	 * Packs each row's first four floats into a flat array and passes it on with its float length,
	 * n*4.
	 */
	public void setValue(float[][] array)
	{
		float[] values = null;
		int n = array.length;
		values = new float[n * 4];
		for (int i=0; i<n; i++)
		{
			values[i * 4] = array[i][0];
			values[i * 4 + 1] = array[i][1];
			values[i * 4 + 2] = array[i][2];
			values[i * 4 + 3] = array[i][3];
		}
		setValue(values.length, values);
		values = null;
	}
	
	public void setValue(float[] value)
	{
		setValue(value.length, value);
	}
	
	/**
	 * size counts floats. Local mode replaces m_Value with a copy of the first size floats and
	 * sets m_Size to size/4.
	 */
	public void setValue(int size, float[] value)
	{
		if (m_cookie != 0)
			native_setValueif(size, value);
		else
		{
			m_Size = size / 4;
			m_Value = new float[size];
			System.arraycopy(value, 0, m_Value, 0, size);
		}
	}
	
	/**
	 * There are three cases. If both objects are native, the other object is handed to the native
	 * setter. If only this one is native, the other's values are copied into a float array and
	 * sent through native_setValueif. If this one is local, the other's values, read through its
	 * own getValue whichever mode it uses, are copied into m_Value.
	 */
	public void setValue(MFRotation rotation)
	{
		if (m_cookie != 0 && rotation.m_cookie != 0)
			native_setValueO(rotation);
		else if (m_cookie != 0)
		{
			float[] temp = null;
			temp = new float[rotation.getSize() * 4];
			rotation.getValue(temp);
			native_setValueif(temp.length, temp);
			temp = null;
		}
		else
		{
			float[] temp = null;
			temp = new float[rotation.getSize() * 4];
			rotation.getValue(temp);
			setValue(temp.length, temp);
			temp = null;
		}
	}
	
	/**
	 * Same three-way split as the MFRotation overload, except that native_setValueCO is used when
	 * both sides are native.
	 */
	public void setValue(ConstMFRotation rotation)
	{
		if (m_cookie != 0 && rotation.m_cookie != 0)
			native_setValueCO(rotation);
		else if (m_cookie != 0)
		{
			float[] v = null;
			v = new float[rotation.getSize() * 4];
			rotation.getValue(v);
			native_setValueif(v.length, v);
			v = null;
		}
		else
		{
			float[] v = null;
			v = new float[rotation.getSize() * 4];
			rotation.getValue(v);
			setValue(v.length, v);
			v = null;
		}
	}
	
	public void set1Value(int index, ConstSFRotation rotation)
	{
		CheckEventIn();
		float[] v = null;
		v = new float[4];
		rotation.getValue(v);
		set1Value(index, v[0], v[1], v[2], v[3]);
		v = null;
	}
	
	public void set1Value(int index, SFRotation rotation)
	{
		CheckEventIn();
		float[] v = null;
		v = new float[4];
		rotation.getValue(v);
		set1Value(index, v[0], v[1], v[2], v[3]);
		v = null;
	}
	
	/**
	 * index must lie in 0..getSize()-1, and the list size never changes here. Native mode reads
	 * the whole array, overwrites one rotation and writes it all back.
	 */
	public void set1Value(int index, float x, float y, float z, float r)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			float[] values = null;
			values = new float[getSize() * 4];
			getValue(values);
			values[index * 4] = x;
			values[index * 4 + 1] = y;
			values[index * 4 + 2] = z;
			values[index * 4 + 3] = r;
			native_setValueif(values.length, values);
			values = null;
		}
		else
		{
			m_Value[index * 4] = x;
			m_Value[index * 4 + 1] = y;
			m_Value[index * 4 + 2] = z;
			m_Value[index * 4 + 3] = r;
		}
	}
	
	public String toString()
	{
		return null;
	}
	
	public native void native_setValueif(int size, float[] value);
	
	public native void native_setValueCO(ConstMFRotation rotation);
	
	public native int native_getSize();
	
	public native void native_clear();
	
	public native void native_getValue(float[] array);
	
	public native void native_get1Value(int index, float[] array);
	
	/**
	 * Native mode leaves emptying to native_clear, while local mode swaps in an empty buffer and
	 * zeroes the count.
	 */
	public void clear()
	{
		if (m_cookie != 0)
			native_clear();
		else
		{
			m_Size = 0;
			m_Value = new float[0];
		}
	}
	
	public native void native_setValueO(MFRotation rotation);
	
	public void delete(int index)
	{
		CheckEventIn();
		float[] temp = null;
		int counter = 0, i = 0;
		// On an empty list delete returns at once, so index is not examined in that case.
		if (getSize() <= 0)
			return;
		if (m_cookie != 0)
		{
			float[] prevalues = null;
			prevalues = new float[getSize() * 4];
			getValue(prevalues);
			float[] values = new float[prevalues.length - 4];
			counter = 0;
			// Copies the index*4 floats that precede the removed rotation, unchanged.
			for (i=0; i<index * 4; i++)
			{
				values[counter] = prevalues[i];
				counter++;
			}
			// Skips the removed rotation's four floats. From here counter is the source position
			// and counter-4 the target, so deleting index 1 of 3 copies source 8..11 to target
			// 4..7.
			counter += 4;
			for (i=counter; i<prevalues.length; i++)
			{
				values[counter - 4] = prevalues[counter];
				counter++;
			}
			// m_Cookie is nonzero on this path, so setValue routes the shortened array to
			// native_setValueif.
			setValue(values);
			prevalues = null;
			values = null;
		}
		else
		{
			// Deleting index 1 of 3 copies m_Value[0..3] to temp[0..3] and m_Value[8..11] to
			// temp[4..7]. temp is then copied into a fresh m_Value of m_Size-1 rotations.
			temp = new float[(m_Size - 1) * 4];
			System.arraycopy(m_Value, 0, temp, 0, index * 4);
			System.arraycopy(m_Value, (index + 1) * 4, temp, index * 4,
					 (m_Size - (index + 1)) * 4);
			m_Size--;
			m_Value = new float[m_Size * 4];
			System.arraycopy(temp, 0, m_Value, 0, m_Size * 4);
		}
		temp = null;
	}
	
	public void insertValue(int index, ConstSFRotation rotation)
	{
		CheckEventIn();
		float[] r = null;
		r = new float[4];
		rotation.getValue(r);
		insertValue(index, r[0], r[1], r[2], r[3]);
		r = null;
	}
	
	public void insertValue(int index, SFRotation rotation)
	{
		CheckEventIn();
		float[] r = null;
		r = new float[4];
		rotation.getValue(r);
		insertValue(index, r[0], r[1], r[2], r[3]);
		r = null;
	}
	
	/**
	 * index may range from 0 to getSize(), and inserting at getSize() appends. Any other value
	 * makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	public void insertValue(int index, float x, float y, float z, float r)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			float[] temp = null;
			float[] newvalues = null;
			temp = new float[getSize() * 4];
			getValue(temp);
			newvalues = new float[temp.length + 4];
			System.arraycopy(temp, 0, newvalues, 0, index * 4);
			newvalues[index * 4] = x;
			newvalues[index * 4 + 1] = y;
			newvalues[index * 4 + 2] = z;
			newvalues[index * 4 + 3] = r;
			// Moves the tail (temp.length - index*4 floats) four slots right, past the new
			// rotation. Inserting at index 1 into a list of 2 moves floats 4..7 to 8..11.
			System.arraycopy(temp, index * 4, newvalues, index * 4 + 4,
					temp.length - index * 4);
			native_setValueif(newvalues.length, newvalues);
			temp = null;
			newvalues = null;
		}
		else
		{
			float[] temp = null;
			temp = new float[(m_Size + 1) * 4];
			System.arraycopy(m_Value, 0, temp, 0, index * 4);
			temp[index * 4] = x;
			temp[index * 4 + 1] = y;
			temp[index * 4 + 2] = z;
			temp[index * 4 + 3] = r;
			// Local mode copies the m_Size-index trailing rotations one rotation further on, grows
			// m_Size and copies temp into a fresh m_Value.
			System.arraycopy(m_Value, index * 4, temp, (index + 1) * 4,
					 (m_Size - index) * 4);
			m_Size++;
			m_Value = new float[m_Size * 4];
			System.arraycopy(temp, 0, m_Value, 0, m_Size * 4);
			temp = null;
		}
	}
}
