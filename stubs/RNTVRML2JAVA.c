/*
 * Stand-in for the VRML browser's native library RNTVRML2JAVA, which these machines lack.
 * It is not the browser: it answers the script interface's natives that the jobs call, asking
 * the host program stubs/ScriptHost.java (the browser's part for one Script node) for the
 * members, the browser and the node types it declared. The natives of fields bound to the
 * browser (m_cookie not 0) are not here: the stand-in hands scripts unbound fields.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void print(JNIEnv *env, jstring text)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	printf("%s\n", chars);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

/* Calls the host's static method of that name and signature with the arguments given. */
static jobject host(JNIEnv *env, const char *name, const char *signature, jobject node, const char *kind, jstring member)
{
	jclass cls = (*env)->FindClass(env, "ScriptHost");
	jmethodID method = (*env)->GetStaticMethodID(env, cls, name, signature);
	if (kind == NULL)
		return (*env)->CallStaticObjectMethod(env, cls, method, node);
	return (*env)->CallStaticObjectMethod(env, cls, method, node, (*env)->NewStringUTF(env, kind), member);
}

#define MEMBER "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/Object;"

/* The browser's local copy of a world file: the path of a file: URL, or the name as it is. */
JNIEXPORT jstring JNICALL Java_rnt_RNTLoader_native_1getLocalFile(JNIEnv *env, jobject self, jstring in)
{
	const char *chars = (*env)->GetStringUTFChars(env, in, NULL);
	const char *path = chars;
	if (strncmp(path, "file://", 7) == 0)
		path += 7;
	else if (strncmp(path, "file:", 5) == 0)
		path += 5;
	jstring result = (*env)->NewStringUTF(env, path);
	(*env)->ReleaseStringUTFChars(env, in, chars);
	return result;
}

JNIEXPORT void JNICALL Java_rnt_RNTLoader_LOG(JNIEnv *env, jobject self, jstring in)
{
	print(env, in);
}

JNIEXPORT void JNICALL Java_vrml_node_Script_native_1Log(JNIEnv *env, jobject self, jstring message)
{
	print(env, message);
}

JNIEXPORT void JNICALL Java_vrml_Field_FieldLog(JNIEnv *env, jobject self, jstring str)
{
	print(env, str);
}

JNIEXPORT jobject JNICALL Java_vrml_node_Script_native_1getScriptMember(JNIEnv *env, jobject self, jstring name)
{
	return host(env, "member", MEMBER, self, "", name);
}

JNIEXPORT jobject JNICALL Java_vrml_node_Node_native_1getExposedField(JNIEnv *env, jobject self, jstring name)
{
	return host(env, "member", MEMBER, self, "exposedField", name);
}

JNIEXPORT jobject JNICALL Java_vrml_node_Node_native_1getEventIn(JNIEnv *env, jobject self, jstring name)
{
	return host(env, "member", MEMBER, self, "eventIn", name);
}

JNIEXPORT jobject JNICALL Java_vrml_node_Node_native_1getEventOut(JNIEnv *env, jobject self, jstring name)
{
	return host(env, "member", MEMBER, self, "eventOut", name);
}

JNIEXPORT jobject JNICALL Java_vrml_BaseNode_getBrowser(JNIEnv *env, jobject self)
{
	return host(env, "browser", "(Ljava/lang/Object;)Lvrml/Browser;", self, NULL, NULL);
}

JNIEXPORT jstring JNICALL Java_vrml_BaseNode_getType(JNIEnv *env, jobject self)
{
	return host(env, "type", "(Ljava/lang/Object;)Ljava/lang/String;", self, NULL, NULL);
}
