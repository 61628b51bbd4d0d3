package vrml.external.field;

/**
 * Implemented by an applet that asks, through EventOut.advise, to be told when an eventOut
 * changes. It is called with that eventOut, the time stamp of the change and the userData given
 * to advise.
 */
public interface EventOutObserver
{
	void callback(EventOut value, double timeStamp, Object userData);
}
