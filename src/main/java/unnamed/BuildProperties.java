/*
 * Loads the system partition's build.prop into memory once, through create(), and answers key
 * lookups from that snapshot with a caller-supplied fallback. A file that cannot be opened or read
 * surfaces as an IOException.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public String getProperty(String name, String defaultValue) {
        return this.properties.getProperty(name, defaultValue);
    }

    public static BuildProperties create() throws IOException {
        return new BuildProperties();
    }
}
