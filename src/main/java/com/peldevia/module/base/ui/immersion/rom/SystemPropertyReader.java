/*
 * Reads Android system properties through reflection on the hidden
 * android.os.SystemProperties.get(String) method. The method is looked up once, when the singleton
 * is first built, and kept in a static field. getProperty then invokes it, trims real values, and
 * turns a null name, a null value or any failure into an empty string.
 */
package com.peldevia.module.base.ui.immersion.rom;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static final String TAG = "c";
    private static SystemPropertyReader instance = null;

    /**
     * The SystemProperties.get(String) method, or null if it could not be found
     */
    private static Method getMethod = null;

    public static SystemPropertyReader getInstance(){
        if (instance == null){
            synchronized (SystemPropertyReader.class){
                if (instance == null){
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    private SystemPropertyReader(){
        Class systemProperties = loadClassByName("android.os.SystemProperties");
        getMethod = findGetMethod(systemProperties);
    }

    /**
     * Tries Class.forName first and then the system class loader, logging each miss; returns null
     * when both fail.
     */
    private Class loadClassByName(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,e.getMessage());
        }
        try {
            return ClassLoader.getSystemClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,e.getMessage());
        }
        return null;
    }

    private Method findGetMethod(Class systemProperties){
        Method get;
        try{
            // A null class leaves the method null, which getProperty treats as every property
            // being empty.
            get = systemProperties != null ? systemProperties.getMethod("get", String.class) : null;
            return get;
        } catch(Exception e){
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public final String getProperty(String propName){
        if (propName == null) {
            return "";
        }
        String property;
        try {
            // The method is static, so the receiver is null; for example, a value " 12 " comes
            // back as "12".
            property = (String) (getMethod != null ? getMethod.invoke(null, propName) : null);
            if (property != null) {
                property = property.trim();
            } else {
                property = "";
            }
        } catch (Exception e) {
            property = "";
        }
        return property;
    }
}
