/*
 * Thin wrappers over java.io.File calls, so file checks can be swapped out in tests.
 */
package unnamed;

import java.io.File;

class FileHelper {
    public boolean exists(File file){
        return file.exists();
    }

    public long length(File file){
        return file.length();
    }

    public File newFile(String path){
        return new File(path);
    }
}
