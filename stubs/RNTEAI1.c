/*
 * Stand-in for the VRML browser's external-interface library RNTEAI1, which these machines lack.
 * It is not the browser and renders nothing, so nothing moves in it: speed and frame rate are 0.
 * Its world holds nodes, each holding SFVec3f exposedFields that start at 0 0 0. getNode finds a
 * node by its DEF name and makes a node without a type for any other name. set_X writes
 * exposedField X, X_changed reads it, and every observer advised on X_changed is called after each
 * write; the write then travels along each route from X_changed, at most once per route. Worlds
 * are read from VRML text, of which only the top level counts: each "Type { ... }" or
 * "DEF name Type { ... }" there is one node of that type, and what stands inside the braces is
 * skipped. createVrmlFromURL adds a file's nodes to the world, without sending them to the event.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

#define SFVEC3F 18 /* SFVec3f in the external interface's numbering of field types */

typedef struct Observer { jobject eventOut, observer, userData; struct Observer *next; } Observer;
typedef struct Route { struct Field *to; jint cascade; struct Route *next; } Route;
typedef struct Field { char *name; jfloat value[3]; Observer *observers; Route *routes; struct Field *next; } Field;
typedef struct WorldNode { char *name, *type; Field *fields; struct WorldNode *next; } WorldNode;

static WorldNode *world;
static jobject browser;
static char *worldURL, *description;
static jint cascade; /* counts the writes made through setValue; a route carries each one once */

static jfieldID handleField(JNIEnv *env, jobject object, const char *name, const char *signature)
{
	return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, signature);
}

static jobject create(JNIEnv *env, const char *className)
{
	jclass cls = (*env)->FindClass(env, className);
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

static void throwNew(JNIEnv *env, const char *className, const char *message)
{
	(*env)->ThrowNew(env, (*env)->FindClass(env, className), message);
}

static WorldNode *nodeOf(JNIEnv *env, jobject object)
{
	return (WorldNode *) (intptr_t) (*env)->GetLongField(env, object, handleField(env, object, "m_pNode", "J"));
}

/* The field that an EventIn or EventOut handle points at. */
static Field *fieldOf(JNIEnv *env, jobject handle)
{
	Field *field = nodeOf(env, handle)->fields;
	for (jint i = (*env)->GetIntField(env, handle, handleField(env, handle, "m_iField", "I")); i > 0; i--)
		field = field->next;
	return field;
}

/* The node's exposedField of that name, made if it has none yet; index is its place among them. */
static Field *fieldNamed(WorldNode *node, const char *name, size_t length, jint *index)
{
	Field **field = &node->fields;
	for (*index = 0; *field && (strlen((*field)->name) != length || strncmp((*field)->name, name, length)); field = &(*field)->next)
		(*index)++;
	if (!*field)
	{
		*field = calloc(1, sizeof(Field));
		(*field)->name = strndup(name, length);
	}
	return *field;
}

/* X in an eventIn name set_X, or NULL if the name is not of that form. */
static const char *setName(const char *name)
{
	return strncmp(name, "set_", 4) == 0 && name[4] ? name + 4 : NULL;
}

/* The length of X in an eventOut name X_changed, or 0 if the name is not of that form. */
static size_t changedLength(const char *name)
{
	size_t length = strlen(name);
	return length > 8 && strcmp(name + length - 8, "_changed") == 0 ? length - 8 : 0;
}

/* A new EventIn or EventOut of that class for the node's exposedField of that name. */
static jobject handle(JNIEnv *env, jobject nodeObject, const char *className, const char *name, size_t length)
{
	WorldNode *node = nodeOf(env, nodeObject);
	jint index;
	fieldNamed(node, name, length, &index);
	jobject result = create(env, className);
	(*env)->SetLongField(env, result, handleField(env, result, "m_pNode", "J"), (jlong) (intptr_t) node);
	(*env)->SetIntField(env, result, handleField(env, result, "m_iField", "I"), index);
	(*env)->SetIntField(env, result, handleField(env, result, "m_iType", "I"), SFVEC3F);
	return result;
}

static jobject nodeObject(JNIEnv *env, WorldNode *node)
{
	jobject result = create(env, "vrml/external/Node");
	(*env)->SetLongField(env, result, handleField(env, result, "m_pNode", "J"), (jlong) (intptr_t) node);
	return result;
}

/* Writes the value, calls the field's observers, then sends the value along each of its routes
 * that has not yet carried this cascade, so that a loop of routes ends. */
static void write(JNIEnv *env, Field *field, const jfloat *value, jdouble timeStamp)
{
	memcpy(field->value, value, sizeof field->value);
	for (Observer *o = field->observers; o && !(*env)->ExceptionCheck(env); o = o->next)
	{
		jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o->observer), "callback",
				"(Lvrml/external/field/EventOut;DLjava/lang/Object;)V");
		(*env)->CallVoidMethod(env, o->observer, callback, o->eventOut, timeStamp, o->userData);
	}
	for (Route *r = field->routes; r && !(*env)->ExceptionCheck(env); r = r->next)
		if (r->cascade != cascade)
		{
			r->cascade = cascade;
			write(env, r->to, value, timeStamp);
		}
}

/* The nodes at the top level of VRML text, in order; NULL if there is none or the braces do not
 * pair. Comments and strings are skipped, and a word followed by "{" is a node's type. */
static WorldNode *parse(const char *text)
{
	WorldNode *first = NULL, **last = &first;
	const char *word[3] = { NULL, NULL, NULL };
	size_t length[3] = { 0, 0, 0 };
	int depth = 0;
	for (const char *p = text; *p; p++)
	{
		if (*p == '#')
			p += strcspn(p, "\n") - 1;
		else if (*p == '"')
		{
			for (p++; *p && *p != '"'; p++)
				if (*p == '\\' && p[1])
					p++;
			if (!*p)
				break;
		}
		else if (*p == '{' && depth++ == 0)
		{
			if (!word[2])
			{
				depth = -1;
				break;
			}
			WorldNode *node = calloc(1, sizeof(WorldNode));
			node->type = strndup(word[2], length[2]);
			if (word[0] && length[0] == 3 && strncmp(word[0], "DEF", 3) == 0)
				node->name = strndup(word[1], length[1]);
			*last = node;
			last = &node->next;
			word[0] = word[1] = word[2] = NULL;
		}
		else if (*p == '}' && --depth < 0)
			break;
		else if (depth == 0 && !strchr(" \t\r\n,[]{}", *p))
		{
			word[0] = word[1], length[0] = length[1];
			word[1] = word[2], length[1] = length[2];
			word[2] = p, length[2] = strcspn(p, " \t\r\n,[]{}\"#");
			p += length[2] - 1;
		}
	}
	if (depth == 0 && first)
		return first;
	while (first)
	{
		WorldNode *next = first->next;
		free(first->name);
		free(first->type);
		free(first);
		first = next;
	}
	return NULL;
}

/* The nodes of the file that uri[0] names, a path or a file: URL; NULL if it cannot be read. */
static WorldNode *parseFile(JNIEnv *env, jobjectArray uri)
{
	jstring juri = (*env)->GetObjectArrayElement(env, uri, 0);
	const char *chars = (*env)->GetStringUTFChars(env, juri, NULL);
	const char *path = chars;
	if (strncmp(path, "file://", 7) == 0)
		path += 7;
	else if (strncmp(path, "file:", 5) == 0)
		path += 5;
	WorldNode *nodes = NULL;
	FILE *file = fopen(path, "rb");
	if (file)
	{
		char *text = NULL;
		size_t size = 0, read;
		do
		{
			text = realloc(text, size + 4097);
			size += read = fread(text + size, 1, 4096, file);
		} while (read == 4096);
		text[size] = 0;
		if (!ferror(file))
			nodes = parse(text);
		free(text);
		fclose(file);
	}
	(*env)->ReleaseStringUTFChars(env, juri, chars);
	return nodes;
}

/* The place of the route from eventOut X_changed of one node to eventIn set_Y of another: the
 * route's slot, or the empty slot at the end of the list. NULL, with IllegalArgumentException
 * thrown, if a name is not of that form. */
static Route **route(JNIEnv *env, jobject fromNode, jstring jeventOut, jobject toNode, jstring jeventIn, Field **to)
{
	const char *eventOut = (*env)->GetStringUTFChars(env, jeventOut, NULL);
	const char *eventIn = (*env)->GetStringUTFChars(env, jeventIn, NULL);
	size_t length = changedLength(eventOut);
	const char *in = setName(eventIn);
	Route **slot = NULL;
	jint index;
	if (!length)
		throwNew(env, "java/lang/IllegalArgumentException", eventOut);
	else if (!in)
		throwNew(env, "java/lang/IllegalArgumentException", eventIn);
	else
	{
		*to = fieldNamed(nodeOf(env, toNode), in, strlen(in), &index);
		for (slot = &fieldNamed(nodeOf(env, fromNode), eventOut, length, &index)->routes; *slot && (*slot)->to != *to; )
			slot = &(*slot)->next;
	}
	(*env)->ReleaseStringUTFChars(env, jeventOut, eventOut);
	(*env)->ReleaseStringUTFChars(env, jeventIn, eventIn);
	return slot;
}

JNIEXPORT jobject JNICALL Java_vrml_external_Browser_getBrowser(JNIEnv *env, jclass cls, jobject applet)
{
	if (!browser)
		browser = (*env)->NewGlobalRef(env, create(env, "vrml/external/Browser"));
	return (*env)->NewLocalRef(env, browser);
}

JNIEXPORT jstring JNICALL Java_vrml_external_Browser_getName(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, "RNTEAI1 stand-in VRML browser");
}

JNIEXPORT jstring JNICALL Java_vrml_external_Browser_getVersion(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, "1.0");
}

JNIEXPORT jobject JNICALL Java_vrml_external_Browser_getNode(JNIEnv *env, jobject self, jstring jname)
{
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	jobject result = NULL;
	WorldNode *node = world;
	while (node && (!node->name || strcmp(node->name, name)))
		node = node->next;
	if (!*name)
		throwNew(env, "vrml/external/exception/InvalidNodeException", "no DEF name");
	else
	{
		if (!node)
		{
			node = calloc(1, sizeof(WorldNode));
			node->name = strdup(name);
			node->next = world;
			world = node;
		}
		result = nodeObject(env, node);
	}
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

JNIEXPORT jobject JNICALL Java_vrml_external_Node_getEventIn(JNIEnv *env, jobject self, jstring jname)
{
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	const char *in = setName(name);
	jobject result = NULL;
	if (in)
		result = handle(env, self, "vrml/external/field/EventInSFVec3f", in, strlen(in));
	else
		throwNew(env, "vrml/external/exception/InvalidEventInException", name);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

JNIEXPORT jobject JNICALL Java_vrml_external_Node_getEventOut(JNIEnv *env, jobject self, jstring jname)
{
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	size_t length = changedLength(name);
	jobject result = NULL;
	if (length)
		result = handle(env, self, "vrml/external/field/EventOutSFVec3f", name, length);
	else
		throwNew(env, "vrml/external/exception/InvalidEventOutException", name);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

JNIEXPORT void JNICALL Java_vrml_external_field_EventInSFVec3f_setValue(JNIEnv *env, jobject self, jfloatArray value)
{
	if (!value || (*env)->GetArrayLength(env, value) < 3)
	{
		throwNew(env, "java/lang/IllegalArgumentException", "an SFVec3f takes three values");
		return;
	}
	jfloat written[3];
	(*env)->GetFloatArrayRegion(env, value, 0, 3, written);
	struct timeval now;
	gettimeofday(&now, NULL);
	cascade++;
	write(env, fieldOf(env, self), written, now.tv_sec + now.tv_usec / 1e6);
}

JNIEXPORT jfloatArray JNICALL Java_vrml_external_field_EventOutSFVec3f_getValue(JNIEnv *env, jobject self)
{
	jfloatArray result = (*env)->NewFloatArray(env, 3);
	(*env)->SetFloatArrayRegion(env, result, 0, 3, fieldOf(env, self)->value);
	return result;
}

JNIEXPORT void JNICALL Java_vrml_external_field_EventOut_advise(JNIEnv *env, jobject self, jobject observer, jobject userData)
{
	Field *field = fieldOf(env, self);
	Observer *o = calloc(1, sizeof(Observer));
	o->eventOut = (*env)->NewGlobalRef(env, self);
	o->observer = (*env)->NewGlobalRef(env, observer);
	o->userData = userData ? (*env)->NewGlobalRef(env, userData) : NULL;
	o->next = field->observers;
	field->observers = o;
}

JNIEXPORT jstring JNICALL Java_vrml_external_Node_getType(JNIEnv *env, jobject self)
{
	const char *type = nodeOf(env, self)->type;
	return type ? (*env)->NewStringUTF(env, type) : NULL;
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_addRoute(JNIEnv *env, jobject self, jobject fromNode, jstring eventOut, jobject toNode, jstring eventIn)
{
	Field *to;
	Route **slot = route(env, fromNode, eventOut, toNode, eventIn, &to);
	if (slot && !*slot)
	{
		*slot = calloc(1, sizeof(Route));
		(*slot)->to = to;
	}
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_deleteRoute(JNIEnv *env, jobject self, jobject fromNode, jstring eventOut, jobject toNode, jstring eventIn)
{
	Field *to;
	Route **slot = route(env, fromNode, eventOut, toNode, eventIn, &to);
	if (slot && *slot)
	{
		Route *removed = *slot;
		*slot = removed->next;
		free(removed);
	}
}

JNIEXPORT jstring JNICALL Java_vrml_external_Browser_getWorldURL(JNIEnv *env, jobject self)
{
	return worldURL ? (*env)->NewStringUTF(env, worldURL) : NULL;
}

JNIEXPORT jfloat JNICALL Java_vrml_external_Browser_getCurrentSpeed(JNIEnv *env, jobject self)
{
	return 0;
}

JNIEXPORT jfloat JNICALL Java_vrml_external_Browser_getCurrentFrameRate(JNIEnv *env, jobject self)
{
	return 0;
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_setDescription(JNIEnv *env, jobject self, jstring jdescription)
{
	const char *chars = (*env)->GetStringUTFChars(env, jdescription, NULL);
	free(description);
	description = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, jdescription, chars);
}

JNIEXPORT jobjectArray JNICALL Java_vrml_external_Browser_createVrmlFromString(JNIEnv *env, jobject self, jstring text)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	WorldNode *nodes = parse(chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	if (!nodes)
	{
		throwNew(env, "vrml/external/exception/InvalidVrmlException", "no node, or braces that do not pair");
		return NULL;
	}
	jsize count = 0;
	for (WorldNode *node = nodes; node; node = node->next)
		count++;
	jobjectArray result = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "vrml/external/Node"), NULL);
	for (jsize i = 0; i < count; i++, nodes = nodes->next)
		(*env)->SetObjectArrayElement(env, result, i, nodeObject(env, nodes));
	return result;
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_replaceWorld(JNIEnv *env, jobject self, jobjectArray nodes)
{
	WorldNode *first = NULL, **last = &first;
	for (jsize i = 0; i < (*env)->GetArrayLength(env, nodes); i++)
	{
		WorldNode *node = nodeOf(env, (*env)->GetObjectArrayElement(env, nodes, i)), *in = first;
		while (in && in != node)
			in = in->next;
		if (!in)
		{
			*last = node;
			last = &node->next;
			*last = NULL;
		}
	}
	world = first;
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_loadURL(JNIEnv *env, jobject self, jobjectArray uri, jobjectArray parameter)
{
	WorldNode *nodes = parseFile(env, uri);
	if (nodes)
	{
		world = nodes;
		jstring juri = (*env)->GetObjectArrayElement(env, uri, 0);
		const char *chars = (*env)->GetStringUTFChars(env, juri, NULL);
		free(worldURL);
		worldURL = strdup(chars);
		(*env)->ReleaseStringUTFChars(env, juri, chars);
	}
}

JNIEXPORT void JNICALL Java_vrml_external_Browser_createVrmlFromURL(JNIEnv *env, jobject self, jobjectArray url, jobject node, jstring event)
{
	WorldNode *nodes = parseFile(env, url), *last = nodes;
	if (nodes)
	{
		while (last->next)
			last = last->next;
		last->next = world;
		world = nodes;
	}
}
