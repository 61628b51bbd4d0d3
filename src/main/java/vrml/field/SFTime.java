/*
 * Holds one double time value, 0.0 by default, stored locally or, when the inherited m_cookie is
 * nonzero, through native accessors, and every call repeats that test. Copying from another field
 * passes the source object to native code only when both cookies are nonzero; otherwise the value
 * is read through getValue and written to this field's store.
 */
package vrml.field;

import vrml.Field;

public class SFTime extends Field {

    public SFTime() {
        this.m_Value = 0.0;
    }

    public SFTime(double value) {
        this.m_Value = value;
    }

    public double getValue() {
        return this.m_cookie != 0 ? this.native_getValue() : this.m_Value;
    }

    public void setValue(double time) {
        if (this.m_cookie != 0)
            this.native_setValue(time);
        else
            this.m_Value = time;
    }

    /**
     * If this field is local, getValue still reads the source from whichever store it uses.
     */
    public void setValue(ConstSFTime value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public void setValue(SFTime value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0)
            this.native_setValue(value.getValue());
        else
            this.m_Value = value.getValue();
    }

    public native double native_getValue();

    public native void native_setValue(double time);

    public native void native_setValueCO(ConstSFTime value);

    public native void native_setValueO(SFTime value);

    public String toString() {
        return null;
    }

    double m_Value;
}
