/*
 * Event-in for three-float vectors whose package-private constructor loads the native library
 * behind setValue.
 */
package vrml.external.field;

public class EventInSFVec3f extends EventIn
{
	EventInSFVec3f()
	{
		System.loadLibrary("RNTEAI1");
	};

	public native void setValue(float[] value) throws IllegalArgumentException;
}
