/*
 * MD5 helpers that return digests as raw bytes or as 32-character lowercase hex strings. They hash
 * a byte array, a whole stream, or a byte range of a stream or file. The file helpers open the
 * stream, hash it through md5RangeOfStream and close it; the stream helpers leave closing to the
 * caller. Every method returns null instead of throwing when arguments are out of range or hashing
 * fails.
 */
package com.share.sdk.core.api.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Each byte becomes two hex characters. The byte is sign-extended to int, so masking after the
     * shift keeps the high nibble: 0xAB (-85) gives 0xA then 0xB, which is "ab". Returns null if
     * MD5 is unavailable.
     */
    public static final String toMd5Hex(byte[] bytes) {
        char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] hashValues = md5.digest();
            int len = hashValues.length;
            char[] chars = new char[len * 2];
            int index = 0;

            for (int i = 0; i < len; i++) {
                byte hashValue = hashValues[i];
                chars[index++] = digits[hashValue >>> 4 & 0xF];
                chars[index++] = digits[hashValue & 0xF];
            }
            return new String(chars);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same digest as toMd5Hex, but returned as 16 raw bytes; null on failure.
     */
    public static final byte[] toMd5Bytes(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            return md5.digest();
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 以流的形式对对应的流文件部分进行MD5操作
     *
     * @param bufferSize 读入缓存大小
     * @param skipLen 跳过long类型长度 一般传入 指定的开始位置
     * @param length 读取长度
     */
    public static final String md5RangeOfStream(final FileInputStream in, final int bufferSize, final int skipLen, final int length) {
        try {
            if (in == null || bufferSize <= 0 || skipLen < 0 || length <= 0) {
                //param error
                return null;
            }
            // skip may stop early at end of file; a short skip is treated as a bad start position
            // and yields null.
            if (in.skip(skipLen) < skipLen) {
                //param error
                return null;
            }

            MessageDigest digest = MessageDigest.getInstance("MD5");
            int count = 0;
            StringBuilder md5Str = new StringBuilder(32);
            byte[] buffer = new byte[bufferSize];
            int num;
            // Hashes at most length bytes and trims the last chunk. With length 250 and buffer
            // 100, three reads of 100 add 100, 100 and 50 bytes. If the stream ends first, the
            // digest covers only what was read.
            while ((num = in.read(buffer)) != -1 && count < length) {
                if(count + num <= length) {
                    digest.update(buffer, 0, num);
                    count += num;
                } else {
                    digest.update(buffer, 0, length - count);
                    count = length;
                }

            }
            byte[] bts = digest.digest();
            for (int i = 0; i < bts.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: 0x0A
                // gives "10a", then "0a".
                String tmpStr = Integer.toString((bts[i] & 0xff) + 0x100, 16).substring(1);
                md5Str.append(tmpStr);
            }
            return md5Str.toString();
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Hashes everything left in the stream from its current position; the stream is not closed
     * here.
     */
    public static final String md5OfStream(final FileInputStream in, final int bufferSize) {
        try {
            if (in == null || bufferSize <= 0) {
                //param error
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder md5Str = new StringBuilder(32);
            byte[] buffer = new byte[bufferSize];
            int num;
            while ((num = in.read(buffer)) != -1) {
                digest.update(buffer, 0, num);
            }
            byte[] bts = digest.digest();
            for (int i = 0; i < bts.length; i++) {
                String tmpStr = Integer.toString((bts[i] & 0xff) + 0x100, 16).substring(1);
                md5Str.append(tmpStr);
            }
            return md5Str.toString();
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 对文件路径进行md5， 使用前部100kB
     */
    public static String md5FileByPath(String path) {
        // Returns null for a null path or a missing file; otherwise hashes only the first 100 KB
        // (102400 bytes).
        if(path != null) {
            File file = new File(path);
            if(file.exists()){
                return md5Head(file, 100 * 1024);
            }
        }
        return null;
    }


    public static String md5File(File file){
        return md5Head(file, 100 * 1024);
    }


    public static String md5Head(File file, int headLen) {
        if (file != null && headLen > 0 && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // headLen is capped at the file length here, so the value stays within int range
                // when passed on as the read buffer size and as the number of bytes hashed.
                int head = headLen <= file.length() ? (int)headLen : (int)file.length();
                // The capped length is both the buffer size and the byte count, so one read covers
                // the head. An empty file gives head 0, which md5RangeOfStream rejects with null.
                String targetCode = md5RangeOfStream(fis, head, 0, head);
                fis.close();
                return targetCode;
            } catch (Exception e1) {
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }
    /**
     * 对文件路径进行md5
     *
     * @param skipLen 跳过的起始字节数
     * @param length 读取长度
     */
    public static String md5RangeByPath(String path, int skipLen, int length) {
        if(path != null) {
            File file = new File(path);
            if(file.exists()){
                // Leaves range validation to md5Range; a null path or a missing file returns null.
                return md5Range(file, skipLen, length);
            }
        }
        return null;
    }


    public static String md5Range(File file, int skipLen, int length) {
        // Rejects length 0, as md5RangeOfStream requires length > 0. Reads use a 100 KB buffer.
        if (file != null && file.exists() && skipLen >= 0 && length > 0) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                String targetCode = md5RangeOfStream(fis, 100 * 1024, skipLen, length);
                fis.close();
                return targetCode;
            } catch (Exception e1) {
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

}
