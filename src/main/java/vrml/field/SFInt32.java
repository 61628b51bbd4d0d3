/*
 * Holds one int, stored locally in m_Value or, when the inherited m_cookie is nonzero, through
 * native getters and setters, and each call repeats that test. Copying from another field passes
 * the source object straight to native code only when both cookies are nonzero; otherwise the
 * source's value is read through getValue and written to this field's store.
 */
package vrml.field;

import vrml.Field;

public class SFInt32 extends Field {

    public SFInt32() {
        this.m_Value = 0;
    }

    public SFInt32(int value) {
        this.m_Value = value;
    }

    public int getValue() {
        return this.m_cookie != 0 ? this.native_getValue() : this.m_Value;
    }

    public void setValue(int value) {
        if (this.m_cookie != 0)
            this.native_setValue(value);
        else
            this.m_Value = value;
    }

    public void setValue(ConstSFInt32 value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    /**
     * Same routing as the ConstSFInt32 overload, except that native_setValueO takes the source
     * when both fields are native.
     */
    public void setValue(SFInt32 value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public native void native_setValue(int value);
    public native int native_getValue();
    public native void native_setValueCO(ConstSFInt32 value);
    public native void native_setValueO(SFInt32 value);

    public String toString() {
        return null;
    }

    int m_Value;
}
