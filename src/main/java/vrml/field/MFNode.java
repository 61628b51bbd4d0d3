/*
 * Holds an ordered list of BaseNode references, stored natively when the inherited m_cookie is
 * nonzero and otherwise in m_Value with the inherited m_Size as the count. Reads and writes branch
 * on m_cookie, and native-mode edits rebuild the whole array in Java and pass it to
 * native_setValue. Copying between lists always goes through a temporary BaseNode array and
 * setValue, with no object-to-object native call. Arrays hold references, so the same node objects
 * are shared, not duplicated.
 */
package vrml.field;

import vrml.BaseNode;
import vrml.MField;

public class MFNode extends MField {
  /**
   * v must be at least getSize() long; references are copied, so the returned slots point at the
   * same nodes.
   */
  public void getValue(BaseNode v[]) {
    if(m_cookie!=0) native_getValue(v);
    else System.arraycopy(m_Value, 0, v, 0, m_Size);
  }

  public BaseNode get1Value(int index) {
    if(m_cookie!=0) return native_get1Value(index);
    else return m_Value[index];
  }

  public void setValue (BaseNode v[]) {
    setValue(v.length, v);
  }

  /**
   * In local mode a fresh array of length size receives the first size references of v.
   */
  public void setValue(int size, BaseNode v[]) {
    if(m_cookie!=0) native_setValue(size,v);
    else {
      m_Size = size;
      m_Value = new BaseNode[size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
    }
  }

  /**
   * Reads v into an array sized by v.getSize() and stores it through setValue, so the mode of this
   * field alone picks the native or local path.
   */
  public void setValue(MFNode v) {
    BaseNode [] vi = null;
    vi = new BaseNode[v.getSize()];
    v.getValue(vi);
    setValue(vi);
    vi=null;
  }

  public void setValue(ConstMFNode v) {
    BaseNode [] vi = null;
    vi = new BaseNode[v.getSize()];
    v.getValue(vi);
    setValue(vi);
    vi=null;
  }

  /**
   * Native mode rewrites the full list to change one slot; an index outside 0..size-1 throws in
   * either branch.
   */
  public void set1Value(int index, BaseNode x) {
    CheckEventIn();
    if(m_cookie!=0){ 
      BaseNode[] v = null;
      v = new BaseNode[getSize()];
      getValue(v);
      v[index] = x;
      native_setValue(v.length,v);
      v=null;
    }else	m_Value[index] = x;
  }

  public void set1Value(int index, ConstSFNode sfn) {
    set1Value(index, sfn.getValue());
  }

  public void set1Value(int index, SFNode sfn) {
    set1Value(index, sfn.getValue());
  }

  public String  toString() {
    return null;
  }

  public MFNode() {
    m_Value = new BaseNode[0];
  }

  /**
   * Copies the first size references; v shorter than size throws ArrayIndexOutOfBoundsException.
   */
  public MFNode(int size, BaseNode[] v) {
    m_Value = new BaseNode[size];
    m_Size = size;
    for(int i = 0; i<size;i++) m_Value[i] = v[i];
  }

  public MFNode( BaseNode[] v) {
    m_Value = new BaseNode[v.length];
    m_Size = v.length;
    for(int i = 0; i<m_Size;i++) m_Value[i] = v[i];
  }
 
  /**
   * Appends x as the last element. Unlike the numeric lists, the local branch fills m_Value
   * directly instead of going through setValue.
   */
  public void addValue(BaseNode x) {
    CheckEventIn();
    if(m_cookie!=0){
      BaseNode[] v = null;
      BaseNode[] nv = null;
      v = new BaseNode[getSize()];
      getValue(v);
      nv = new BaseNode[v.length+1];
      System.arraycopy(v, 0, nv, 0, v.length);
      v = null;
      nv[nv.length-1] = x;
      setValue(nv);
      nv=null;
      v=null;
    }else{
      BaseNode[] v = null;
      v = new BaseNode[m_Size+1];
      System.arraycopy(m_Value, 0,  v, 0, m_Size);
      v[m_Size] = x;
      m_Size++;
      // m_Size was already increased, so this allocation is one longer than before and receives
      // all of v.
      m_Value = new BaseNode[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
      v = null;
    }
  }
  public void addValue(ConstSFNode x) {
    addValue(x.getValue());
  }
  public void addValue(SFNode x) {
    addValue(x.getValue());
  }

  public native void native_clear();
  public native int native_getSize();
  public int getSize() {
    if(m_cookie!=0) return native_getSize();
    else return m_Size;
  }
  public void  clear() {
    if(m_cookie!=0) native_clear();
    else {
      m_Value = new BaseNode[0];
      m_Size = 0;
    }
  }
  public native void native_getValue(BaseNode v[]);
  public native BaseNode native_get1Value(int index);

  /**
   * Called with the rebuilt array by set1Value, delete and insertValue, and reached from addValue
   * through setValue.
   */
  public native void native_setValue(int size, BaseNode v[]); 

  /**
   * An empty list is left as is. Otherwise the reference at index is removed: [n0, n1, n2] with
   * index 2 gives [n0, n1]. An index at or past the end throws.
   */
  public void delete(int index) {
    CheckEventIn();
    int i;
    if(getSize()<=0) return;
    if(m_cookie!=0) {
      BaseNode[] nv;
      BaseNode[] v = null;
      v = new BaseNode[getSize()];

      getValue(v);
      nv = new BaseNode[v.length-1];
      for(i=0;i<index;i++) nv[i] = v[i];
      for(i++;i<v.length;i++) nv[i-1] = v[i];
      // Stores the shortened array directly instead of through setValue, with nv.length one less
      // than before.
      native_setValue(nv.length,nv);
      v=null;
      nv = null;
    }else{
      BaseNode[] v = null;
      v = new BaseNode[m_Size-1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      System.arraycopy(m_Value, index+1,  v, index, m_Size-(index+1));
      m_Size--;
      m_Value = new BaseNode[m_Size];
      System.arraycopy(v, 0,  m_Value, 0, m_Size);
    }
  }
  /**
   * Inserts x before the element at index, with an index equal to getSize() appending: [n0, n1]
   * with index 0 gives [x, n0, n1].
   */
  public void insertValue(int index, BaseNode x) {
    CheckEventIn();
    if(m_cookie!=0) {
      BaseNode[] nv;
      BaseNode[] v = null;
      v = new BaseNode[getSize()];
      getValue(v);
      nv = new BaseNode[v.length+1];
      System.arraycopy(v, 0, nv, 0,  index);
      nv[index] = x;
      System.arraycopy(v, index, nv, index+1, v.length-(index));
      native_setValue(nv.length,nv);
      v=null;
      nv = null;
    }else{
      BaseNode[] v = null;
      v = new BaseNode[m_Size+1];
      System.arraycopy(m_Value, 0,  v, 0, index);
      v[index] = x;
      System.arraycopy(m_Value, index,  v, index+1, m_Size-index);
      m_Size++;
      m_Value = new BaseNode[m_Size];
      System.arraycopy(v, 0, m_Value, 0, m_Size);
      v = null;
    }
  }
 public void insertValue(int index, ConstSFNode x) {
    insertValue(index, x.getValue());
  }
  public void insertValue(int index, SFNode x) {
    insertValue(index, x.getValue());
  }

  /**
   * Java-side node references, used only while m_cookie is zero.
   */
  BaseNode m_Value[];
}
