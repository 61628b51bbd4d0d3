/*
 * Stand-in for the VRML browser, which these machines lack: it does the browser's part for one
 * Script node and no more. It loads the script through rnt.RNTLoader, gives it the members
 * declared on the command line, calls initialize, hands it an Event for every eventIn declared
 * with values, then calls eventsProcessed and shutdown. The stand-in library
 * stubs/RNTVRML2JAVA.c asks it for members, the browser and node types.
 *
 * java -Djava.library.path=target -cp target/classes ScriptHost <folder>/<ScriptClass> [declaration]...
 * A declaration is one argument in the Script node's own words:
 *   field|eventIn TYPE name [values], eventOut TYPE name, field SFNode name NodeType,
 *   exposedField|eventIn|eventOut TYPE name.member [values] for a member of that SFNode's node.
 */
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rnt.RNTLoader;
import vrml.Browser;
import vrml.ConstField;
import vrml.Event;
import vrml.field.SFNode;
import vrml.node.MNode;
import vrml.node.Script;

public class ScriptHost
{
	/** Each node's declared members: a script's by name, a node's by kind and name. */
	static Map<Object, Map<String, Object>> members = new IdentityHashMap<>();
	static Map<Object, String> types = new IdentityHashMap<>();
	static String worldURL;

	public static void main(String[] args) throws Exception
	{
		if (args.length == 0 || run(args) == null)
		{
			System.err.println("usage: ScriptHost <folder>/<ScriptClass> [declaration]... (no script loaded)");
			System.exit(1);
		}
	}

	/** Runs the script as the browser would; null when it does not load. */
	public static Script run(String[] args) throws Exception
	{
		String url = args[0];
		RNTLoader loader = new RNTLoader();
		Script script = (Script) (url.startsWith("file:") ? loader.LoadObjectFromUrl(url) : loader.LoadObjectFromFile(url));
		if (script == null)
			return null;
		worldURL = url.substring(0, url.lastIndexOf('/') + 1);
		types.put(script, "Script");
		List<Event> events = new ArrayList<>();
		for (int i = 1; i < args.length; i++)
		{
			String[] words = args[i].trim().split("\\s+");
			String[] values = Arrays.copyOfRange(words, 3, words.length);
			String[] name = words[2].split("\\.");
			if (name.length == 2)
			{
				Object node = ((SFNode) member(script, "", name[0])).getValue();
				String type = words[0].equals("eventOut") ? "Const" + words[1] : words[1];
				declare(node, words[0] + " " + name[1], make(type, values));
			}
			else if (words[1].equals("SFNode"))
			{
				MNode node = new MNode();
				types.put(node, values[0]);
				declare(script, name[0], new SFNode(node));
			}
			else
			{
				declare(script, name[0], make(words[1], values));
				if (words[0].equals("eventIn") && values.length > 0)
					events.add(new Event((ConstField) make("Const" + words[1], values), name[0], System.currentTimeMillis() / 1000.0));
			}
		}
		script.initialize();
		Event[] all = events.toArray(new Event[0]);
		script.processEvents(all.length, all);
		for (Event event : all)
			script.processEvent(event);
		script.eventsProcessed();
		script.shutdown();
		return script;
	}

	static void declare(Object node, String key, Object value)
	{
		members.computeIfAbsent(node, n -> new HashMap<>()).put(key, value);
	}

	/** The node's member of that kind ("" for a script's) and name, or null. */
	public static Object member(Object node, String kind, String name)
	{
		Map<String, Object> declared = members.get(node);
		return declared == null ? null : declared.get((kind + " " + name).trim());
	}

	/** Speed and frame rate stay 0: nothing renders here. */
	public static Browser browser(Object node)
	{
		Browser browser = new Browser();
		browser.m_Name = "ScriptHost (stand-in VRML browser)";
		browser.m_Version = "1.0";
		browser.m_WorldURL = worldURL;
		return browser;
	}

	public static String type(Object node)
	{
		return types.get(node);
	}

	/** A new vrml.field value of that type, built by its constructor that takes the values. */
	static Object make(String type, String[] values) throws Exception
	{
		for (Constructor<?> c : Class.forName("vrml.field." + type).getConstructors())
		{
			Class<?>[] params = c.getParameterTypes();
			if (params.length == values.length && Arrays.stream(params).allMatch(ScriptHost::plain))
			{
				Object[] args = new Object[values.length];
				for (int i = 0; i < values.length; i++)
					args[i] = parse(params[i], values[i]);
				return c.newInstance(args);
			}
			if (values.length > 0 && params.length == 1 && params[0].isArray() && plain(params[0].getComponentType()))
			{
				Object list = Array.newInstance(params[0].getComponentType(), values.length);
				for (int i = 0; i < values.length; i++)
					Array.set(list, i, parse(params[0].getComponentType(), values[i]));
				return c.newInstance(list);
			}
		}
		throw new IllegalArgumentException(type + " takes no " + values.length + " values");
	}

	static boolean plain(Class<?> type)
	{
		return type.isPrimitive() || type == String.class;
	}

	static Object parse(Class<?> type, String word)
	{
		if (type == int.class)
			return Integer.valueOf(word);
		if (type == float.class)
			return Float.valueOf(word);
		if (type == double.class)
			return Double.valueOf(word);
		if (type == boolean.class)
			return Boolean.valueOf(word);
		return word;
	}
}
