/*
 * Event-out for three-float vectors whose current value comes from the native getValue as a float
 * array.
 */
package vrml.external.field;

public class EventOutSFVec3f extends EventOut
{	
	public native float[] getValue();

	public EventOutSFVec3f()
	{
		System.loadLibrary("RNTEAI1");
	};
}
