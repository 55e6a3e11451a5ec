/*
 * Stand-in for the part of a Java 8 runtime that JXTA 2.5 reads. JXTA checks
 * Package.getPackage("java.lang").isCompatibleWith(...), and Java 9+ gives java.lang no
 * specification version, so the net peer group refuses to start. Used as the system class loader
 * (-Djava.system.class.loader=Java8Runtime), it loads the class path itself, child-first (java.,
 * javax., sun. and jdk. come from its parent), and defines java.lang with version 1.8, which the
 * classes it loads then see.
 */
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class Java8Runtime extends URLClassLoader {

    static {
        registerAsParallelCapable();
    }

    public Java8Runtime(ClassLoader parent) throws Exception {
        super(classPath(), parent);
        definePackage("java.lang", "Java Platform API Specification", "1.8", "Oracle Corporation",
                "Java Runtime Environment", "1.8", "Oracle Corporation", null);
    }

    private static URL[] classPath() throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.length() > 0) {
                urls.add(new File(entry).toURI().toURL());
            }
        }
        return urls.toArray(new URL[0]);
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.")
                || name.startsWith("jdk.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }
}
