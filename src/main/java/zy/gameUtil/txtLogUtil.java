/*
 * Writes text to one fixed file under the external storage root, opening a FileOutputStream on the
 * first write and keeping it in a static field for later calls; writeTxt has an empty body.
 */
package zy.gameUtil;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class txtLogUtil {


    static final String FILENAME = "sample";
    static final String FOLDER = "/sample/";
    static final String SUFFIX = ".txt";
   




    public static void writeTxt(final String fileName ) {
    }
    static FileOutputStream osw =null;
    public static void writeTxt2(final String sb) {
        String fold = Environment.getExternalStorageDirectory().getPath() + FOLDER;
        String targetPath = fold + FILENAME + SUFFIX;
        try {
            // The stream opens only once per process. The first write truncates the file, and
            // later writes append in call order.
            if (osw==null) {
            	new File(fold).mkdirs();
            	osw = new FileOutputStream(new File(targetPath));
			}
            // getBytes uses the platform default charset. Any failure prints a stack trace and is
            // otherwise ignored.
            osw.write(sb.getBytes());
            osw.flush();
  
        } catch (Exception e) {
            e.printStackTrace();
        } 
        
    }


}
