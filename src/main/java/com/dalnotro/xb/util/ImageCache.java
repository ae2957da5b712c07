/*
 * Stores bitmaps in two places on external storage: instance methods use a test folder under the
 * SD root found at construction, while static methods use CACHE_DIR, fixed when the class loads.
 * Files are written as JPEG through Bitmap.compress. The test folder is emptied when
 * DistanceUtils.hasFreeSpace reports false for the bitmap's size, and the cache folder is created
 * on demand before saving. md5 turns a string into a 32-character lowercase hex digest.
 */
package com.dalnotro.xb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache {

	private static final String TEST_DIR_NAME = "/xbtest";
	/**
	 * Public and mutable, and every static method builds its paths from it; the trailing slash
	 * lets names be appended directly.
	 */
	public static String CACHE_DIR = Environment.getExternalStorageDirectory()
			+ "/xiaobangtmp/";
	
	/**
	 * Stays empty when no card is available, so the test path becomes "/xbtest"; hasTestFile and
	 * getTestFileSize do not check sdAvailable and use that path.
	 */
	private String sdRoot = "";
	private boolean sdAvailable = false;
	

	/**
	 * Constructor: init sdcard path and availables.
	 * 
	 * @param context
	 */
	public ImageCache(Context context) {
		sdAvailable = DistanceUtils.isSdCardAvailable();

		if (sdAvailable) {
			sdRoot = Environment.getExternalStorageDirectory().getPath();
		}
	}

	/**
	 * Get SD card root path of test dir.
	 * 
	 * @return
	 */
	private String getTestDirPath() {
		return sdRoot + TEST_DIR_NAME;
	}

	/**
	 * 保存测试目录图片
	 * 
	 * @param name
	 * @param bitmap
	 * @throws IOException
	 */
	public void saveTestBitmap(String name, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return;
		}

		Logger.verbose("SDAVA", sdAvailable == true ? "True" : "False");
		if (sdAvailable) {
			// Estimates the uncompressed size as rowBytes times height, e.g. 400 bytes per row by
			// 300 rows gives 120,000 bytes.
			long size = (bitmap.getRowBytes() * bitmap.getHeight());
			if (!DistanceUtils.hasFreeSpace(size)) {
				// Makes room by deleting everything saved in the test folder before writing.
				clearTestDir();
			}
			String dirPath = getTestDirPath();
			File dir = new File(dirPath);
			if (!dir.exists()) {
				// mkdir creates only the last level, so the SD root must already exist.
				dir.mkdir();
			}
			String filePath = dirPath + File.separator + name;
			File file = new File(filePath);
			// An existing file with this name is kept and overwritten by the stream below.
			file.createNewFile();

			FileOutputStream out = new FileOutputStream(file);
			// Written at quality 100, under the name exactly as given, with no extension added.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		}
	}

	/**
	 * 加载测试目录图片
	 * 
	 * @param name
	 */
	public Bitmap loadTestBitmap(String name) {
		if (!sdAvailable) {
			return null;
		}

		String path = getTestDirPath() + File.separator + name;
		// Returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 检查测试目录文件存在性
	 * 
	 * @param name
	 * @return
	 */
	public boolean hasTestFile(String name) {
		String path = getTestDirPath() + File.separator + name;
		boolean flag = false;
		File file = new File(path);
		if (file.exists()) {
			flag = true;
		}
		return flag;
	}
	
	public static void clearCacheDir(){
		deleteDir(new File(CACHE_DIR));
	}

	// 递归删除目录及其内容
	private static void deleteDir(File file){
		if(file !=null && file.exists() && file.isDirectory()){
	        // Files are removed and subfolders emptied recursively first, because deleting a
	        // folder only succeeds once it is empty.
	        for (File f : file.listFiles()) {
	            if(f.isFile()){
	                f.delete();
	            }else if(f.isDirectory()) {
	            	deleteDir(f);
	            }
	        }
	        file.delete();//如要保留文件夹,则删除此行
		}
	}

	/**
	 * 获取测试目录文件大小
	 * 
	 * @param name
	 * @return
	 */
	public long getTestFileSize(String name) {
		long size = 0;
		String path = getTestDirPath() + File.separator + name;
		File file = new File(path);
		// length returns 0 for a missing file, so 0 also covers an absent file.
		size = file.length();
		return size;
	}

	/**
	 * 清除测试文件夹
	 */
	public void clearTestDir() {
		File dir = new File(getTestDirPath());
		if (dir.exists()) {
			if (dir.isDirectory()) {
				String[] fileName = dir.list();
				// Only direct entries are deleted; a subfolder that still has contents stays, and
				// the folder delete below then fails as well.
				for (int i = 0; i < fileName.length; i++) {
					File file = new File(dir, fileName[i]);
					file.delete();
				}
			}
			dir.delete();
		}
	}

	/**
	 * 删除缓存文件
	 * 
	 * @param name
	 */
	public static void deleteCacheFile(String name) {
		File file = new File(CACHE_DIR + name);

		// Only regular files are deleted; a directory with this name is left in place.
		if (file.isFile()) {
			file.delete();
		}
		
		file.exists();
	}

	/**
	 * 检查缓存文件是否存在
	 * 
	 * @param fileName
	 * @return 是否存在
	 */
	public static boolean cacheFileExists(String fileName) {
		File file = new File(CACHE_DIR + fileName);
		file.isFile();
		// exists is true for directories too, so passing "" checks CACHE_DIR itself, which
		// saveBitmapToCache relies on.
		if (file.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * 保存图片文件到缓存文件夹
	 * 
	 * @param bitmap
	 * @param fileName
	 */
	public static void saveBitmapToCache(Bitmap bitmap, String fileName) {
		Log.e("", "保存图片");
		try {

			if (!cacheFileExists("")) {
				createCacheDir("");
			}

			// ".JPEG" is appended, so saving "photo" writes "photo.JPEG"; an older file with that
			// name is deleted first.
			File file = new File(CACHE_DIR, fileName + ".JPEG");
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream out = new FileOutputStream(file);

			// Quality 90 here, against 100 for the test folder.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Log.e("", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static File createCacheDir(String fileName) throws IOException {
		File dir = new File(CACHE_DIR + fileName);
		// The folder is created only while external storage is mounted; the File is returned
		// either way, so the path may not exist.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			System.out.println("createSDDir:" + dir.getAbsolutePath());
			System.out.println("createSDDir:" + dir.mkdir());
		}
		return dir;
	}


	/**
	 * md5加密算法
	 * @param s
	 * @return
	 */
	public static String md5(String s) {
        byte[] digest;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            digest = algorithm.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        
        for (byte aDigest : digest) {
            // Bytes below 0x10 get a leading zero so each byte takes two characters: 0x0a becomes
            // "0a", and 16 digest bytes give 32 characters.
            if ((aDigest & 0xFF) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(aDigest & 0xFF));
        }
        
        return hexString.toString();
    }
	
}
