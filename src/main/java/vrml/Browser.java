/*
 * Browser object for scripts whose getters return the public m_ fields unchanged, so whatever
 * assigns those fields decides what getName, getVersion, getCurrentSpeed, getCurrentFrameRate and
 * getWorldURL report.
 */
package vrml;

public class Browser
{
	private final void initclass() {};
	public Browser() 
	{
		// Runs on every construction; the JVM ignores later System.loadLibrary calls for a library
		// it has already loaded, so repeated construction is harmless.
		System.loadLibrary("RNTVRML2JAVA");
	}
		
	public void setDescription(String description)
	{
		// Keeps the caller's String reference as it is.
		m_Description = description;
	}
	
	public void addRoute(BaseNode sourceNode, String eventOut, BaseNode destinationNode, String eventIn) {};
	public BaseNode[] createVrmlFromString(String vrmlSyntax) throws InvalidVRMLSyntaxException { return null; };
	public void createVrmlFromURL(String url, BaseNode node, String event) throws InvalidVRMLSyntaxException {};
	public void deleteRoute(BaseNode sourceNode, String eventOut, BaseNode destinationNode, String eventIn) {};
	public float getCurrentFrameRate() { return m_CurrentFrameRate; }
	public float getCurrentSpeed() { return m_CurrentSpeed; }
	public String getName() { return m_Name; }
	public String getVersion() { return m_Version; }
	public String getWorldURL() { return m_WorldURL; }
	public void loadURL(String[] uri, String[] parameter) throws InvalidVRMLSyntaxException {};
	public void replaceWorld(BaseNode[] nodes) {};
	public String toString() { return null; };


	/**
	 * These fields are public with no checks, so any code may assign them, and the getters above
	 * return the new values at once.
	 */
	public String m_Name; 
	public String m_Version; 
	public float m_CurrentSpeed; 
	public float m_CurrentFrameRate; 
	public String m_WorldURL; 
	public String m_Description;
}
