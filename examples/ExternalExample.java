import vrml.external.Browser;
import vrml.external.Node;
import vrml.external.field.EventInSFVec3f;
import vrml.external.field.EventOut;
import vrml.external.field.EventOutObserver;
import vrml.external.field.EventOutSFVec3f;

/**
 * An applet's part in the external interface, as a plain main since no applet container runs
 * here: it moves node T to the three numbers given and prints its translation when it changes
 * and when read back.
 */
public class ExternalExample implements EventOutObserver
{
	public void callback(EventOut value, double timeStamp, Object userData)
	{
		float[] v = ((EventOutSFVec3f) value).getValue();
		System.out.println(userData + " changed: " + v[0] + " " + v[1] + " " + v[2]);
	}

	public static void main(String[] args)
	{
		Browser browser = Browser.getBrowser(null);
		System.out.println(browser.getName() + " " + browser.getVersion());
		Node node = browser.getNode("T");
		EventOutSFVec3f translation = (EventOutSFVec3f) node.getEventOut("translation_changed");
		translation.advise(new ExternalExample(), "T.translation");
		float[] value = { Float.parseFloat(args[0]), Float.parseFloat(args[1]), Float.parseFloat(args[2]) };
		((EventInSFVec3f) node.getEventIn("set_translation")).setValue(value);
		float[] v = translation.getValue();
		System.out.println("T.translation read back: " + v[0] + " " + v[1] + " " + v[2]);
	}
}
