/*
 * Copies a file into a directory under its own name and reports every outcome as a user-facing
 * message instead of throwing.
 */
package com.raltevia.library.tools.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileTool {

  /**
   * 把文件复制到目录中（同名）
   *
   * @return 给用户看的结果
   */
  public static String copyFile(String srcPath, String destDir) {
    File src = new File(srcPath);
    if (!src.exists()) {
      return "文件不存在";
    }
    File dir = new File(destDir);
    // An existing directory is reused; if one cannot be created the copy stops here.
    if (!dir.exists() && !dir.mkdirs()) {
      return "无法创建目录：" + destDir;
    }
    File dest = new File(dir, src.getName());
    try {
      // Copying a file onto itself would truncate it before it is read, so equal canonical paths
      // report success without copying.
      if (src.getCanonicalFile().equals(dest.getCanonicalFile())) {
        return "已复制到：" + dest.getAbsolutePath();
      }
      InputStream in = new FileInputStream(src);
      try {
        // An existing file of the same name in the directory is overwritten.
        OutputStream out = new FileOutputStream(dest);
        try {
          byte[] buffer = new byte[8192];
          int len;
          while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
          }
        } finally {
          // The nested finally blocks close both streams even when a read or write throws.
          out.close();
        }
      } finally {
        in.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return "复制失败";
    }
    return "已复制到：" + dest.getAbsolutePath();
  }
}
