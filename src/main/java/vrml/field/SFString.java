/*
 * Holds one string, either locally or, when the inherited m_cookie is nonzero, through native
 * accessors, and each call chooses by that test. The copy overloads pass the source object
 * straight to native code when both sides are native; otherwise they move its value through
 * getValue.
 */
package vrml.field;

import vrml.Field;

public class SFString extends Field {

    public SFString() {
        this.m_Value = null;
    }

    /**
     * new String(value) throws NullPointerException for a null argument, while setValue(String)
     * stores null as given.
     */
    public SFString(String value) {
        this.m_Value = new String(value);
    }

    public String getValue() {
        return this.m_cookie != 0 ? this.native_getValue() : this.m_Value;
    }

    public void setValue(String value) {
        if (this.m_cookie != 0)
            this.native_setValue(value);
        else
            this.m_Value = value;
    }

    public void setValue(ConstSFString value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0 && value.m_cookie == 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public void setValue(SFString value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0 && value.m_cookie == 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public native String native_getValue();

    public native void native_setValue(String value);

    public native void native_setValueCO(ConstSFString value);

    public native void native_setValueO(SFString value);

    @Override
    public String toString() {
        // Returns only the local m_Value, even when m_cookie is nonzero; getValue is the accessor
        // that consults the native side.
        return this.m_Value;
    }

    String m_Value;
}
