/*
 * Holds an ordered list of float values in one of two modes. When the inherited m_cookie is
 * nonzero, every read and write is forwarded to the native methods. When it is zero, the values
 * live in m_Value and the inherited m_Size holds the count. Each public method tests m_cookie
 * first, so callers see one API in both modes. In native mode, edits to one element, appends,
 * inserts and deletes fetch the whole list, change a Java copy and write the full array back;
 * those four call CheckEventIn first, while setValue and clear do not.
 */
package vrml.field;

import vrml.MField;

public class MFFloat extends MField {
	
  /**
   * The caller's array must hold at least getSize() elements; in local mode a shorter one makes
   * arraycopy throw IndexOutOfBoundsException.
   */
  public void getValue(float v[]) {
    if(m_cookie!=0) native_getValue(v);
    else System.arraycopy(m_Value, 0, v, 0, m_Size);
  }
  public float get1Value(int index) {
    if(m_cookie!=0) return(native_get1Value(index));
    else return m_Value[index];
  }

  public void setValue(float v[]) {
    setValue(v.length, v);
  }

  /**
   * Only the first size elements of v are used, and a size above v.length throws in the copy loop.
   * The local branch always allocates a fresh array, so later writes to v do not reach this field.
   */
  public void setValue(int size, float v[]) {
    if(m_cookie!=0) native_setValueif(size,v);
    else {
      m_Size = size;
      m_Value = new float[size];
      for(int i=0;i!=m_Size;i++) m_Value[i] = v[i];
    }
  }
  
  /**
   * Three cases. If both fields are native, the native side copies directly. If only this one is,
   * vf is read into a temporary and pushed with native_setValueif. Otherwise vf.getValue fills a
   * temporary that setValue copies again into m_Value.
   */
  public void setValue(MFFloat vf) {
    if(m_cookie!=0 && vf.m_cookie!=0) native_setValueO(vf);
    else if(m_cookie!=0) {
      float v[] = new float[vf.getSize()];
      vf.getValue(v);
      native_setValueif(v.length,v);
      v = null;
    }else{
      float v[] = new float[vf.getSize()];
      vf.getValue(v);
      setValue(v.length, v);
      v = null;
    }
  }
  
  /**
   * Same three-way choice as the MFFloat overload, with native_setValueCO used when both sides are
   * native.
   */
  public void setValue(ConstMFFloat cvf) {
    if(m_cookie!=0 && cvf.m_cookie!=0) native_setValueCO(cvf);
    else if(m_cookie!=0) {
      float v[] = new float[cvf.getSize()];
      cvf.getValue(v);
      native_setValueif(v.length,v);
      v = null;
    }else{
      float v[] = new float[cvf.getSize()];
      cvf.getValue(v);
      setValue(v.length, v);
      v = null;
    }
  }

  /**
   * The native side has no per-element setter, so the list is fetched, one slot replaced and all
   * of it written back: [1, 2, 3] with index 1 and x 9 becomes [1, 9, 3]. In either branch, an
   * index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
   */
  public void set1Value(int index, float x) {
    CheckEventIn();
    if(m_cookie!=0) {
      float[] v = new float[getSize()];
      getValue(v);
      v[index] = x;
      native_setValueif(v.length,v);
      v = null;
    }else m_Value[index] = x;
  }
  
  public void set1Value(int index, ConstSFFloat sff) {
    set1Value(index, sff.getValue());
  }
  
  public void set1Value(int index, SFFloat sff) {
    set1Value(index, sff.getValue());
  }
  
  public String  toString() {
    return null;
  }

  public MFFloat() {
    m_Value = new float[0];
    m_Size = 0;
  }

  /**
   * Copies the first size elements of v; if v is shorter than size, arraycopy throws.
   */
  public MFFloat(int size, float[] v) {
    m_Size = size;
    m_Value = new float[size];
    System.arraycopy(v, 0, m_Value, 0, size);
  }

  public MFFloat(float[] v) {
    m_Size = v.length;
    m_Value = new float[m_Size];
    System.arraycopy(v, 0, m_Value, 0, m_Size);
  }
  
  /**
   * Appends x at the end. The local branch hands a copy one element longer to setValue, which
   * reallocates m_Value and sets m_Size to that length, keeping the two in step.
   */
  public void addValue(float x) {
    CheckEventIn();
    if(m_cookie!=0) {
      float[] v =null;
        v = new float[getSize()];
        getValue(v);
        float[] nv = new float[v.length+1];
        System.arraycopy(v, 0, nv, 0, v.length);
        nv[v.length] = x;
        setValue(nv);
      v=null;nv=null;
    }else{
      float[] v = new float[m_Size+1];
      System.arraycopy(m_Value, 0, v, 0, m_Size);
      v[m_Size] = x;
      m_Size++;
      setValue(v);
      v = null;
    }
  }
  public void addValue(ConstSFFloat x) {
      addValue(x.getValue());
  }
  public void addValue(SFFloat x) {
      addValue(x.getValue());
  }

  /**
   * Implemented outside Java and reached only from branches where m_cookie is nonzero.
   */
  public native void native_setValueO(MFFloat v);
	public native void native_setValueif(int size, float[] v);
	public native void native_setValueCO(ConstMFFloat v);
	public native void native_clear();
	public native int native_getSize();
	public int getSize() {
    if(m_cookie!=0) return native_getSize();
    else return m_Size;
	}
  public void clear() {
    if(m_cookie!=0) { native_clear(); }
    else {
      m_Value = new float[0];
      m_Size = 0;
    }
  }

	public native void native_getValue(float v[]);
	public native float native_get1Value(int index);

  /**
   * Removes the element at index and shifts later ones down, so [a, b, c] with index 1 gives [a,
   * c]. An empty list returns unchanged, and an index at or past the end throws.
   */
  public void    delete(int index) {
    CheckEventIn();
    int i;
    if(getSize()<=0) return;
    if(m_cookie!=0) {
      float[] v = new float[getSize()];
      getValue(v);
      float[] nv = new float[v.length-1];
      for(i=0;i<index;i++) nv[i] = v[i];
      // After the first loop i equals index, so the pre-increment skips the removed slot and
      // copies the rest one position left.
      for(i++;i<v.length;i++) nv[i-1] = v[i];
      setValue(nv);
      nv=null;v=null;
    }else{
      float[] v = new float[m_Size-1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      System.arraycopy(m_Value, index+1,  v, index, m_Size-(index+1));
      m_Size--;
      m_Value = new float[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
      v = null;
    }
  }
  /**
   * Places x before the element at index: [a, b] with index 1 gives [a, x, b]. An index equal to
   * getSize() appends, and a larger one makes arraycopy throw.
   */
  public void  insertValue(int index, float x) {
    CheckEventIn();
    if(m_cookie!=0) {
      float[] v = new float[getSize()];
      getValue(v);
      float[] nv = new float[v.length+1];
      System.arraycopy(v, 0, nv, 0,  index);
      nv[index] = x;
      System.arraycopy(v, index, nv, index+1, v.length-index);
      native_setValueif(nv.length,nv);
      v = null;
      nv = null;
    }else{
      float[] v = new float[m_Size+1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      v[index] = x;
      System.arraycopy(m_Value, index,  v, index+1, m_Size-index);
      m_Size++;
      m_Value = new float[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
      v = null;
    }
  }
  public void  insertValue(int index, ConstSFFloat x) {
    insertValue(index, x.getValue()); 
  }
  public void  insertValue(int index, SFFloat x) {
      insertValue(index, x.getValue()); 
  }

  /**
   * Used only while m_cookie is zero. Every local method that changes the size allocates a new
   * array whose length equals m_Size.
   */
  float m_Value[];
}
