/** A class beside ProbeScript, loaded with it from its folder. */
public class ProbeHelper
{
	static int add(int a, int b)
	{
		return a + b;
	}
}
