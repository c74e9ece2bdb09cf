/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters.
 */
package com.raltevia.library.tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  /** 字符串的 MD5（32 位小写十六进制） */
  public static String MD5(String str) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // Each byte gives two digits, high nibble first; the masks drop sign extension, so byte -1
        // becomes "ff".
        sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
