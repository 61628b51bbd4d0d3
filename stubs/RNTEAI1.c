/*
 * Stand-in for the VRML browser's external-interface library RNTEAI1, which these machines lack.
 * It is not the browser and renders nothing: its world has a node for every DEF name asked for,
 * each holding SFVec3f exposedFields that start at 0 0 0. set_X writes exposedField X, X_changed
 * reads it, and every observer advised on X_changed is called after each write. Routes, loading
 * worlds and createVrml... are not here: nothing calls them.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

#define SFVEC3F 18 /* SFVec3f in the external interface's numbering of field types */

typedef struct Observer { jobject eventOut, observer, userData; struct Observer *next; } Observer;
typedef struct Field { char *name; jfloat value[3]; Observer *observers; struct Field *next; } Field;
typedef struct WorldNode { char *name; Field *fields; struct WorldNode *next; } WorldNode;

static WorldNode *world;
static jobject browser;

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

/* The field that an EventIn or EventOut handle points at. */
static Field *fieldOf(JNIEnv *env, jobject handle)
{
	WorldNode *node = (WorldNode *) (intptr_t) (*env)->GetLongField(env, handle, handleField(env, handle, "m_pNode", "J"));
	Field *field = node->fields;
	for (jint i = (*env)->GetIntField(env, handle, handleField(env, handle, "m_iField", "I")); i > 0; i--)
		field = field->next;
	return field;
}

/* A new EventIn or EventOut of that class for the node's exposedField of that name. */
static jobject handle(JNIEnv *env, jobject nodeObject, const char *className, const char *name, size_t length)
{
	WorldNode *node = (WorldNode *) (intptr_t) (*env)->GetLongField(env, nodeObject, handleField(env, nodeObject, "m_pNode", "J"));
	Field **field = &node->fields;
	jint index = 0;
	for (; *field && (strlen((*field)->name) != length || strncmp((*field)->name, name, length)); field = &(*field)->next)
		index++;
	if (!*field)
	{
		*field = calloc(1, sizeof(Field));
		(*field)->name = strndup(name, length);
	}
	jobject result = create(env, className);
	(*env)->SetLongField(env, result, handleField(env, result, "m_pNode", "J"), (jlong) (intptr_t) node);
	(*env)->SetIntField(env, result, handleField(env, result, "m_iField", "I"), index);
	(*env)->SetIntField(env, result, handleField(env, result, "m_iType", "I"), SFVEC3F);
	return result;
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
	while (node && strcmp(node->name, name))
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
		result = create(env, "vrml/external/Node");
		(*env)->SetLongField(env, result, handleField(env, result, "m_pNode", "J"), (jlong) (intptr_t) node);
	}
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

JNIEXPORT jobject JNICALL Java_vrml_external_Node_getEventIn(JNIEnv *env, jobject self, jstring jname)
{
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	jobject result = NULL;
	if (strncmp(name, "set_", 4) == 0 && name[4])
		result = handle(env, self, "vrml/external/field/EventInSFVec3f", name + 4, strlen(name + 4));
	else
		throwNew(env, "vrml/external/exception/InvalidEventInException", name);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

JNIEXPORT jobject JNICALL Java_vrml_external_Node_getEventOut(JNIEnv *env, jobject self, jstring jname)
{
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	size_t length = strlen(name);
	jobject result = NULL;
	if (length > 8 && strcmp(name + length - 8, "_changed") == 0)
		result = handle(env, self, "vrml/external/field/EventOutSFVec3f", name, length - 8);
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
	Field *field = fieldOf(env, self);
	(*env)->GetFloatArrayRegion(env, value, 0, 3, field->value);
	struct timeval now;
	gettimeofday(&now, NULL);
	jdouble timeStamp = now.tv_sec + now.tv_usec / 1e6;
	for (Observer *o = field->observers; o && !(*env)->ExceptionCheck(env); o = o->next)
	{
		jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o->observer), "callback",
				"(Lvrml/external/field/EventOut;DLjava/lang/Object;)V");
		(*env)->CallVoidMethod(env, o->observer, callback, o->eventOut, timeStamp, o->userData);
	}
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
