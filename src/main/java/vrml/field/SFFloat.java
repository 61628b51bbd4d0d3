/*
 * Holds a single float kept either in the local m_Value field or behind native methods, and every
 * getter and setter picks between them by testing whether the inherited m_cookie is nonzero. The
 * copy overloads choose among three routes: a native-to-native call when both fields have a
 * nonzero cookie, a native write of the source's value, or a local assignment.
 */
package vrml.field;

import vrml.Field;

public class SFFloat extends Field {

    public SFFloat() {
        this.m_Value = 0.0F;
    }

    public SFFloat(float value) {
        this.m_Value = value;
    }

    public float getValue() {
        return this.m_cookie != 0 ? this.native_getValue() : this.m_Value;
    }

    public void setValue(float value) {
        if (this.m_cookie != 0)
            this.native_setValue(value);
        else
            this.m_Value = value;
    }

    /**
     * When this field is local, getValue still reads the source from whichever store the source
     * uses, so a native source is copied correctly.
     */
    public void setValue(ConstSFFloat value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public void setValue(SFFloat value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public native void native_setValue(float value);
    public native float native_getValue();
    public native void native_setValueCO(ConstSFFloat value);
    public native void native_setValueO(SFFloat value);

    public String toString() {
        return null;
    }

    float m_Value;
}
