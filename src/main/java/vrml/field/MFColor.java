/*
 * Keeps a list of colors as one flat float array of r,g,b triples, with m_Size holding the color
 * count. When m_cookie is nonzero, reads and writes go through the native methods. Edits there
 * read the whole list, change a copy and write it back with native_setValueif. Otherwise m_Value
 * and m_Size are used. The matrix and color-object overloads turn triples into flat floats, or
 * back, and call the flat forms.
 */
package vrml.field;

import vrml.MField;

public class MFColor extends MField{
    /**
     * Color n sits at indexes 3n to 3n+2.
     */
    float[] m_Value;

    public int getSize(){
	if (m_cookie!=0){
	    return native_getSize();
	};
	return m_Size;
    }
    public native int native_getSize();
    public native void native_setValueif(int size, float[] value);
    public native void native_setValueO(MFColor sibling);
    public native void native_setValueCO(ConstMFColor sibling);
    public native void native_clear();
    public native void native_getValue(float[] fvalue);
    public native void native_get1Value(int i, float[] fvalue);

    public void get1Value(int i, float[] fvalue){
	if (m_cookie!=0){
	    native_get1Value(i,fvalue);
	    return;
	}
	// Color i starts at index i*3, so i=2 reads indexes 6, 7 and 8.
	fvalue[0]=m_Value[i*3];
	fvalue[1]=m_Value[i*3+1];
	fvalue[2]=m_Value[i*3+2];
	}
    public void get1Value(int i, SFColor sfcolor){
	float[] fvalue=new float[3];
	get1Value(i,fvalue);
	sfcolor.setValue(fvalue);
	fvalue=null;
    }

    public void getValue(float av[]) { 
	if (m_cookie!=0){
	    native_getValue(av);
	    return;
	}
	// Copies m_Size*3 floats, so av must hold at least that many.
	System.arraycopy(m_Value,0,av,0,m_Size*3); 
    }
    public void getValue(float[][] fcolor) {
	float[] fvalue;
	// The buffer is sized from getSize so this works in both modes. fcolor needs that many rows,
	// each with at least three slots.
	fvalue=new float[getSize()*3];
	getValue(fvalue);
	int i=fvalue.length/3;
	int j,k=0;
	for (j=0;j<i;j++){
	    fcolor[j][0]=fvalue[k++];
	    fcolor[j][1]=fvalue[k++];
	    fcolor[j][2]=fvalue[k++];
	}
	fvalue=null;
    }
    public void setValue(int i, float[] mfcolor) {
	if (m_cookie!=0){
	    native_setValueif(i,mfcolor);
	    return;
	}
	// i counts floats, not colors, and mfcolor must hold at least i of them. m_Size becomes i/3,
	// so i=6 gives two colors.
	m_Value=new float[i];
	System.arraycopy(mfcolor, 0, m_Value, 0, i);
	m_Size=i/3; 
    }
    public void setValue(float[] mfcolor){
	setValue(mfcolor.length,mfcolor);
    }
    public void setValue(float[][] fcolor){
	float[] fvalue=null;
	int i=fcolor.length;
	fvalue=new float[i*3];
	int j,k=0;
	for (j=0;j<i;j++){
	    fvalue[k++]=fcolor[j][0];
	    fvalue[k++]=fcolor[j][1];
	    fvalue[k++]=fcolor[j][2];
	}
	setValue(fvalue.length,fvalue);
	fvalue=null;
    }
    public void setValue(MFColor sibling) {
	// When both lists are native, native_setValueO links them directly. When only this one is, the
	// sibling's floats are copied out and written with native_setValueif. Otherwise they go into a
	// fresh local array.
	if (m_cookie!=0 && sibling.m_cookie!=0){
	    native_setValueO(sibling);
	    return;
	}
	if (m_cookie!=0){
	    float[] fvalue=new float[sibling.getSize()*3];
	    sibling.getValue(fvalue);
	    native_setValueif(fvalue.length,fvalue);
	    fvalue=null;
	    return;
	}
	float[] f=new float[sibling.getSize()*3];
	sibling.getValue(f);
	setValue(f.length,f);
	f=null;
    } 
    public void setValue(ConstMFColor sibling){
	if (m_cookie!=0 && sibling.m_cookie!=0){
	    native_setValueCO(sibling);
	    return;
	}
	if (m_cookie!=0){
	    float[] fvalue=new float[sibling.getSize()*3];
	    sibling.getValue(fvalue);
	    native_setValueif(fvalue.length,fvalue);
	    fvalue=null;
	    return;
	}
	float[] f=new float[sibling.getSize()*3];
	sibling.getValue(f);
	setValue(f.length,f);
	f=null;
    }
    public void set1Value(int i, float r, float g, float b){
	CheckEventIn();
	if (m_cookie!=0){
	    // The native list is rewritten whole: every float is read, one triple is changed, and all
	    // are written back. i must index an existing color.
	    float[] fvalue=new float[getSize()*3];
	    getValue(fvalue);
	    fvalue[i*3]  =r;
	    fvalue[i*3+1]=g;
	    fvalue[i*3+2]=b;
	    native_setValueif(fvalue.length,fvalue);
	    fvalue=null;
	    return;
	}
	m_Value[i*3  ]=r;
	m_Value[i*3+1]=g;
	m_Value[i*3+2]=b;
    }
    /**
     * CheckEventIn runs here and again inside the r,g,b overload.
     */
    public void set1Value(int i, ConstSFColor v){
	CheckEventIn();
	float[] fvalue=new float[3];
	v.getValue(fvalue);
	set1Value(i,fvalue[0],fvalue[1],fvalue[2]);
	fvalue=null;
    }
    public void set1Value(int i, SFColor v){
	CheckEventIn();
	float[] fvalue=new float[3];
	v.getValue(fvalue);
	set1Value(i,fvalue[0],fvalue[1],fvalue[2]);
	fvalue=null;
    }
    public void clear(){
	if (m_cookie!=0){
	    native_clear();
	    return;
	}
    m_Size=0;
    m_Value=new float[0];
    }
    public void delete(int i){
	CheckEventIn();
	float[] fvalue=null;
	// An empty list returns unchanged.
	if (getSize()<=0) return;
	if (m_cookie!=0){
	    fvalue=new float[getSize()*3];
	    getValue(fvalue);
	    // Builds a copy three floats shorter: the triples before i, then those after i shifted
	    // down one color. For size 4 and i=1, floats 0-2 stay, and floats 6-11 move to 3-8.
	    float[] evalue=new float[fvalue.length-3];
	    System.arraycopy(fvalue,0,evalue,0,i*3);
	    System.arraycopy(fvalue,(i+1)*3,evalue,i*3,
			     ((fvalue.length/3)-(i+1))*3);
	    native_setValueif(evalue.length,evalue);
	    return;
	}
	// Same removal on the local array, after which m_Size drops by one.
	float[] evalue=new float[(m_Size-1)*3];
	System.arraycopy(m_Value,0,evalue,0,i*3);
	System.arraycopy(m_Value,(i+1)*3,evalue,i*3,
			 ((m_Size)-(i+1))*3);
	m_Size--;
	m_Value=new float[m_Size*3];
	System.arraycopy(evalue,0,m_Value,0,m_Size*3);
    }
    public void insertValue(int i, float r, float g, float b){
	CheckEventIn();
	if (m_cookie!=0){
	    float[] fvalue=new float[getSize()*3];
	    getValue(fvalue);
	    float[] nfvalue;
	    nfvalue=new float[fvalue.length+3];
	    // The triples before i are copied, the new color lands at i*3, and the rest shift up one
	    // color. For size 2 and i=1, floats 0-2 stay, the new color fills 3-5, and the old 3-5
	    // move to 6-8. i equal to the size appends.
	    System.arraycopy(fvalue,0,nfvalue,0,i*3);
	    nfvalue[i*3]=r;
	    nfvalue[(i*3)+1]=g;
	    nfvalue[(i*3)+2]=b;
	    System.arraycopy(fvalue,i*3,nfvalue,(i+1)*3,
			     ((fvalue.length/3)-i)*3);
	    native_setValueif(nfvalue.length,nfvalue);
	    fvalue=null;
	    nfvalue=null;
	    return;
	}
	// Same insertion on the local array, sized for m_Size+1 colors.
	float[] nvalue=new float[(m_Size+1)*3];
	System.arraycopy(m_Value,0,nvalue,0,i*3);
	nvalue[i*3]=r;
	nvalue[(i*3)+1]=g;
	nvalue[(i*3)+2]=b;
	System.arraycopy(m_Value,i*3,nvalue,(i+1)*3,
			 ((m_Size)-i)*3);
	m_Size++;
	m_Value=new float[m_Size*3];
	System.arraycopy(nvalue,0,m_Value,0,m_Size*3);
	nvalue=null;
    }
    public void insertValue(int i, ConstSFColor sfcolor)
    {
	CheckEventIn();
	float[] fvalue=new float[3];
	sfcolor.getValue(fvalue);
	insertValue(i,fvalue[0],fvalue[1],fvalue[2]);
    }
    public void insertValue(int i, SFColor sfcolor)
    {
	CheckEventIn();
	float[] fvalue=new float[3];
	sfcolor.getValue(fvalue);
	insertValue(i,fvalue[0],fvalue[1],fvalue[2]);
    }
    public void addValue(float r, float g, float b)
    {
	CheckEventIn();
	if (m_cookie!=0){
	    // The native list is read whole, one triple is appended after the last float, and the
	    // result is written back.
	    float[] fvalue=new float[getSize()*3];
	    getValue(fvalue);
	    float[] nfvalue;
	    nfvalue=new float[fvalue.length+3];
	    System.arraycopy(fvalue,0,nfvalue,0,fvalue.length);
	    nfvalue[fvalue.length]=r;
	    nfvalue[fvalue.length+1]=g;
	    nfvalue[fvalue.length+2]=b;
	    native_setValueif(nfvalue.length,nfvalue);
	    fvalue=null;
	    nfvalue=null;
	    return;
	}
	// Saves the old m_Size*3 floats, grows m_Value by one color, and writes r, g and b at index
	// (m_Size-1)*3 after the increment.
	float[] nvalue=new float[m_Size*3];
	System.arraycopy(m_Value,0,nvalue,0,m_Size*3);
	m_Size++;
	m_Value=new float[m_Size*3];
	System.arraycopy(nvalue,0,m_Value,0,(m_Size-1)*3);
	m_Value[(m_Size-1)*3]=r;
	m_Value[(m_Size-1)*3+1]=g;
	m_Value[(m_Size-1)*3+2]=b;
	nvalue=null;
    }
    public void addValue(ConstSFColor csfcolor)
    {
	CheckEventIn();
	float[] fvalue=new float[3];
	csfcolor.getValue(fvalue);
	addValue(fvalue[0],fvalue[1],fvalue[2]);
	fvalue=null;
    }
    public void addValue(SFColor sfcolor)
    {
	CheckEventIn();
	float[] fvalue=new float[3];
	sfcolor.getValue(fvalue);
	addValue(fvalue[0],fvalue[1],fvalue[2]);
	fvalue=null;
    }

    /**
     * Each row gives one color. Only its first three entries are read, so every row needs at least
     * three.
     */
    public MFColor(float[][] fcolor) {
	m_Size=fcolor.length;
	int i=fcolor.length,j,k=0;
	m_Value=new float[i*3];
	for (j=0;j<i;j++){
	    m_Value[k++]=fcolor[j][0];
	    m_Value[k++]=fcolor[j][1];
	    m_Value[k++]=fcolor[j][2];
	}
    } 
   /**
    * Copies the first i floats, and m_Size is i/3.
    */
   public MFColor(int i, float[] fcolor ) {
	m_Value=new float[i];
	m_Size=i/3;
	System.arraycopy(fcolor, 0, m_Value, 0, i);
	fcolor=null;
    }
   /**
    * Copies the whole array, and m_Size is length/3, so nine floats give three colors.
    */
   public MFColor(float[] fcolor) {
	m_Value=new float[fcolor.length];
	System.arraycopy(fcolor, 0, m_Value, 0, fcolor.length);
	m_Size=fcolor.length/3;
	fcolor=null;
    } 
   /**
    * Starts empty, with zero colors and a zero-length array.
    */
   public MFColor() {
	m_Size=0; 
	m_Value=new float[0];
    } 
   public String toString() {return null;} 
}
