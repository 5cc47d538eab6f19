/*
 * Stand-in for the framework's remote-bean factory (no registry serves it). createBean returns a
 * proxy of the interface: each call is POSTed as a JSON array of its arguments to
 * <service url><name>/<method>, within the timeout, and the JSON answer becomes the method's
 * return type. The service url is the system property bdp.service.url, by default this machine
 * (http://localhost:8090/).
 */
package com.tisson.android.bdp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

public class BeanFactory {
    public static final String SERVICE_URL_PROPERTY = "bdp.service.url";
    private static final String DEFAULT_SERVICE_URL = "http://localhost:8090/";

    public static Object createBean(final String name, final Class<?> type, final int timeout) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args)
                            throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return call(name + "/" + method.getName(), args, method, timeout);
                    }
                });
    }

    private static Object call(String path, Object[] args, Method method, int timeout)
            throws IOException {
        Gson gson = new Gson();
        URL url = new URL(System.getProperty(SERVICE_URL_PROPERTY, DEFAULT_SERVICE_URL) + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(gson.toJson(args == null ? new Object[0] : args).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + " answered " + conn.getResponseCode());
            }
            Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            try {
                return gson.fromJson(in, method.getGenericReturnType());
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
