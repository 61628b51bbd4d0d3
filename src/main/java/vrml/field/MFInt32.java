/*
 * Keeps an ordered list of int values either in native storage, chosen when the inherited m_cookie
 * is nonzero, or in the Java array m_Value, counted by the inherited m_Size. Every accessor and
 * mutator branches on m_cookie and calls the matching native method or works on m_Value.
 * Native-mode edits to one element, inserts, deletes and appends copy the list out with getValue,
 * rebuild it in Java and store the whole result back. Only these four edits call CheckEventIn
 * first.
 */
package vrml.field;

import vrml.MField;

public class MFInt32 extends MField {
  /**
   * The destination must have room for getSize() ints; in local mode exactly m_Size are copied and
   * the rest of v is untouched.
   */
  public void getValue(int v[]) {
    if(m_cookie!=0) native_getValue(v);
    else System.arraycopy(m_Value, 0, v, 0, m_Size);
  }
  public int get1Value(int index) {
    if(m_cookie!=0) return native_get1Value(index);
    else return m_Value[index];
  }
  public void setValue(int v[]) {
    setValue(v.length, v);
  }

  /**
   * Takes the first size entries of v into a newly allocated m_Value; a negative size throws
   * NegativeArraySizeException, and a size beyond v.length throws in the loop.
   */
  public  void setValue(int size, int v[]) {
    if(m_cookie!=0) native_setValueif(size,v);
    else {
      m_Size = size;
      m_Value = new int[size];
      for(int i=0;i!=m_Size;i++) m_Value[i] = v[i];
    }
  }
 
  /**
   * When both fields are native, the copy stays on the native side; otherwise mfi is first read
   * into a Java array of mfi.getSize() ints, which then goes to native_setValueif or to the local
   * setValue.
   */
  public void setValue(MFInt32 mfi) {
    if(m_cookie!=0 && mfi.m_cookie!=0) {  native_setValueO(mfi); }
    else if(m_cookie!=0) { 
      int [] vi = new int[mfi.getSize()];
      mfi.getValue(vi);
      native_setValueif(vi.length,vi);
      vi = null;
    }else {
      int [] vi = new int[mfi.getSize()];
      mfi.getValue(vi);
      setValue(vi.length, vi);
    }
  }

 public void setValue(ConstMFInt32 cmfi) {
    if(m_cookie!=0 && cmfi.m_cookie!=0) { native_setValueCO(cmfi); }
    else if(m_cookie!=0) { 
      int [] vi = new int[cmfi.getSize()];
      cmfi.getValue(vi);
      native_setValueif(vi.length,vi);
      vi = null;
    }else {
      int [] vi = new int[cmfi.getSize()];
      cmfi.getValue(vi);
      setValue(vi.length, vi);
      vi = null;
    }
  }
  

  /**
   * Native mode costs a full read and a full write for one element: [4, 5, 6] with index 2 and x 0
   * is stored back as [4, 5, 0].
   */
  public void set1Value(int index, int x) {
    CheckEventIn();
    if(m_cookie!=0) {
      int[] v = new int[getSize()];
      getValue(v);
      v[index] = x;
      native_setValueif(v.length,v);
      v = null;
    }else m_Value[index] = x;
  }

  public void set1Value(int index, ConstSFInt32 sfi) {
    set1Value(index, sfi.getValue());
  }

  public void set1Value(int index, SFInt32 sfi) {
    set1Value(index, sfi.getValue());
  }

  public String  toString() {
    return null;
  }

  public MFInt32() {
    m_Value = new int[0];
    m_Size = 0;
  }

  /**
   * Only the first size ints of v are copied, so v may be longer than size but not shorter.
   */
  public MFInt32(int size, int[] v) {
    m_Size = size;
    m_Value = new int[size];
    System.arraycopy(v, 0, m_Value, 0, size);
  }

  public MFInt32(int[] v) {
    m_Size = v.length;
    m_Value = new int[m_Size];
    System.arraycopy(v, 0, m_Value, 0, m_Size);
  }


  /**
   * Grows the list by one at the end. For example [7, 8] with x 9 becomes [7, 8, 9], and in local
   * mode setValue leaves m_Size at 3.
   */
  public void addValue(int x) {
    CheckEventIn();
    if(m_cookie!=0) {
      int[] v = null;
      v = new int[getSize()];
      getValue(v);
      int[] nv = new int[v.length+1];
      System.arraycopy(v, 0,nv, 0, v.length);
      v = null;
      // Writes to the last slot of nv, which is free because arraycopy filled only the first
      // v.length positions.
      nv[nv.length-1] = x;
      setValue(nv);
      nv = null;
      v=null;
    }else{
      int[] v = new int[m_Size+1];
      System.arraycopy(m_Value, 0,  v, 0, m_Size);
      v[m_Size] = x;
      m_Size++;
      setValue(v);
    v = null;
    }
  }
  public void addValue(ConstSFInt32 x) {
    addValue(x.getValue());
  }
 public void addValue(SFInt32 x) {
    addValue(x.getValue());
  }

	/**
	 * Native counterparts of the Java-side methods, called only when m_cookie is nonzero.
	 */
	public native void native_setValueO(MFInt32 v);
  public native void native_setValueif(int size, int []v);
  public native void native_setValueCO(ConstMFInt32 v);
	public native void native_clear();
  public native int native_getSize();

  public int getSize() {
    if(m_cookie!=0) return native_getSize();
    else  return m_Size; 
  }
	public void clear() {
    if(m_cookie!=0) { native_clear(); }
    else {
      m_Value = new int[0];
      m_Size = 0;
    }
  }

  public native void native_getValue(int v[]);
  public native int native_get1Value(int index);

  /**
   * Returns at once on an empty list. Otherwise the element at index is dropped: [1, 2, 3, 4] with
   * index 0 gives [2, 3, 4]. An index of getSize() or more throws.
   */
  public void    delete(int index) {
    CheckEventIn();
    int i;
    if(getSize()<=0) return;
    if(m_cookie!=0) {
      int[] v = new int[getSize()];
      getValue(v);
      int[] nv = new int[v.length-1];
      for(i=0;i<index;i++) nv[i] = v[i];
      // i starts at index + 1, so v[index] is never copied.
      for(i++;i<v.length;i++) nv[i-1] = v[i];
      setValue(nv);
      nv = null;
      v = null;
    }else{
      int[] v = new int[m_Size-1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      // Copies the m_Size - (index + 1) elements after index into place starting at index, closing
      // the gap.
      System.arraycopy(m_Value, index+1,  v, index, m_Size-(index+1));
      m_Size--;
      m_Value = new int[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
      v = null;
    }
  }
  
  /**
   * Opens a gap at index and stores x there: [1, 3] with index 1 and x 2 gives [1, 2, 3]. An index
   * of getSize() appends.
   */
  public void  insertValue(int index, int x) {
    CheckEventIn();
    if(m_cookie!=0) {
      int[] v = new int[getSize()];
      getValue(v);
      int[] nv = new int[v.length+1];
      System.arraycopy(v, 0, nv, 0,  index);
      nv[index] = x;
      // Moves the v.length - index trailing elements one slot right, past the new value.
      System.arraycopy(v, index, nv, index+1, v.length-(index));
      native_setValueif(nv.length,nv); 
      v = null;
      nv = null;
    }else{
      int[] v = new int[m_Size+1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      v[index] = x;
      System.arraycopy(m_Value, index,  v, index+1, m_Size-index);
      m_Size++;
      m_Value = new int[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
      v = null;
    }
  }
  public void    insertValue(int index, ConstSFInt32 x) {
      insertValue(index, x.getValue()); 
   }
  public void    insertValue(int index,	SFInt32 x) {
      insertValue(index, x.getValue()); 
   }
  /**
   * Local storage while m_cookie is zero; its length matches m_Size after every local change of
   * size.
   */
  int m_Value[];
}
