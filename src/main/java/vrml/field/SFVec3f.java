/*
 * Holds a three-float vector, x, y and z, either in the local m_Value array or, when the inherited
 * m_cookie is nonzero, through native methods that read into an array and write three floats.
 * Every accessor repeats the m_cookie test. The copy overloads hand the source object to native
 * code only when both fields are native; otherwise the three components are moved by value.
 */
package vrml.field;

import vrml.Field;

public class SFVec3f extends Field {

    public SFVec3f() {
        this.m_Value[0] = 0.0f;
        this.m_Value[1] = 0.0f;
        this.m_Value[2] = 0.0f;
    }

    public SFVec3f(float x, float y, float z) {
        this.m_Value[0] = x;
        this.m_Value[1] = y;
        this.m_Value[2] = z;
    }

    /**
     * In the native case the whole vector is fetched into a new three-element array and only the x
     * entry is returned; getY and getZ do the same for entries 1 and 2.
     */
    public float getX() {
        if (this.m_cookie != 0) {
            float[] vector = new float[3];
            this.native_getValue(vector);
            return vector[0];
        } else
            return this.m_Value[0];
    }

    public float getY() {
        if (this.m_cookie != 0) {
            float[] vector = new float[3];
            this.native_getValue(vector);
            return vector[1];
        } else
            return this.m_Value[1];
    }

    public float getZ() {
        if (this.m_cookie != 0) {
            float[] vector = new float[3];
            this.native_getValue(vector);
            return vector[2];
        } else
            return this.m_Value[2];
    }

    public void getValue(float vector[]) {
        if (this.m_cookie != 0)
            this.native_getValue(vector);
        else {
            vector[0] = this.m_Value[0];
            vector[1] = this.m_Value[1];
            vector[2] = this.m_Value[2];
        }
    }

    /**
     * vector needs at least three elements; any further elements are ignored.
     */
    public void setValue(float vector[]) {
        if (this.m_cookie != 0)
            this.native_setValuefff(vector[0], vector[1], vector[2]);
        else {
            this.m_Value[0] = vector[0];
            this.m_Value[1] = vector[1];
            this.m_Value[2] = vector[2];
        }
    }

    public void setValue(float x, float y, float z) {
        if (this.m_cookie != 0)
            this.native_setValuefff(x, y, z);
        else {
            this.m_Value[0] = x;
            this.m_Value[1] = y;
            this.m_Value[2] = z;
        }
    }

    /**
     * When only this field is native, the source's cookie is zero, so its local m_Value array is
     * read directly. When this field is local, getValue fills this field's own m_Value in place
     * from whichever store the source uses.
     */
    public void setValue(ConstSFVec3f value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0)
            this.native_setValuefff(value.m_Value[0], value.m_Value[1], value.m_Value[2]);
        else {
            value.getValue(this.m_Value);
        }
    }

    public void setValue(SFVec3f value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0)
            this.native_setValuefff(value.m_Value[0], value.m_Value[1], value.m_Value[2]);
        else {
            value.getValue(this.m_Value);
        }
    }

    public native void native_setValuefff(float x, float y, float z);

    public native void native_setValueCO(ConstSFVec3f vector);

    public native void native_setValueO(SFVec3f vector);

    public native void native_getValue(float vector[]);

    public String toString() {
        return null;
    }

    float m_Value[] = new float[3];
}
