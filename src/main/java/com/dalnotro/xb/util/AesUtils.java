/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, turning any password string into
 * a fixed 32-byte key through buildKey. The byte-array encrypt and decrypt build that key and a
 * new Cipher on each call, and return null when the cipher step fails. The string overloads wrap
 * them: encrypt(String) encodes plaintext as UTF-8 and returns uppercase hex, and decrypt(String)
 * parses hex back through hexToBytes before decrypting. Caught errors are printed rather than
 * rethrown.
 */
package com.dalnotro.xb.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密解密类。加密解密均采用ECB模式、PKCS5Padding padding。
 * AES密钥生成时，密钥不足32个字符，则用r来补足；若超过32个，则只取前32个字符，其UTF-8字节也只取前32个。
 *
 */
public class AesUtils
{
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding"; // 采用ECB模式、PKCS5Padding padding
	
	/**
	 * 根据string生成AES Key。不足32个字符，则用r来补足；超过则只取前32个字符，UTF-8字节只取前32个。
	 * @param string 要生成Key的string
	 */
	private static SecretKeySpec buildKey(String string)
	{	
		// A null password is treated like an empty one and so is padded entirely.
		if (string == null)
		{
			string = "";
		}
		
		// 转为32字节
		StringBuffer sb = new StringBuffer(32);
		sb.append(string);
		// Pads to exactly 32 characters, e.g. "abc" becomes "abc" followed by 29 'r'; longer
		// passwords are cut to their first 32 characters just below.
		while (sb.length() < 32)
		{
			sb.append("r");
		}
		
		if (sb.length() > 32)
		{
			sb.setLength(32);
		}
		
		byte[] keyBytes = null;
		try{
			// Each character encodes to at least one UTF-8 byte, so copyOf only trims here: 32
			// Chinese characters give 96 bytes, of which the first 32 form the key, always a
			// 256-bit AES key.
			keyBytes = Arrays.copyOf(sb.toString().getBytes("UTF-8"), 32); 
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		return new SecretKeySpec(keyBytes, "AES");
	}
	
	/**
	 * 字符串反转
	 * @param str
	 * @return
	 */
	private static String reverse(String str)
	{
		StringBuffer sb = new StringBuffer(str);
		int len = str.length();
		for (int i = 0; i < (len/2 + 1); i++)
		{
			char tmp = str.charAt(i);
			sb.replace(i, i + 1, String.valueOf(str.charAt(len - i - 1)));
			sb.replace(len - i - 1, len - i, String.valueOf(tmp));
		}
		return new String(sb);
	}
	
	/**
	 * 采用AES 加密 
	 * @param data 要加密处理的数据
	 * @param password  用来加密的密钥
	 * @return
	 */
	public static byte[] encrypt(byte[] data, String password)
	{
		byte[] result;
		try
		{
			SecretKeySpec key = buildKey(password);
			
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// PKCS5 padding rounds the output up to the next multiple of 16 bytes: 5 bytes of
			// input give 16, and 16 bytes give 32.
			result = cipher.doFinal(data); 
		}
		catch (Exception e)
		{
			// Any failure, such as an unavailable transformation or an invalid key, yields null
			// instead of an exception.
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 采用AES 加密  ，并且转为 HEX
	 * @param plainText 
	 * @param password  用来加密的密钥
	 * @return
	 */
	public static String encrypt(String plainText, String password)
	{
		byte[] data = null;
		try
		{
			data = plainText.getBytes("UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reuses the byte-array encrypt, then hex-encodes, so 16 cipher bytes become a
		// 32-character string.
		data = encrypt(data, password);

		return toHex(data);

	}
	
	/**
	 * 采用AES 解密
	 * @param encryptedData 要解密处理的数据
	 * @param password  用来加密的密钥
	 * @return
	 */
	public static byte[] decrypt(byte[] encryptedData, String password)
	{
		byte[] result;
		try
		{
			SecretKeySpec key = buildKey(password);
			
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			// Padding is checked here, so a wrong password or corrupted data typically fails with
			// a padding error and null is returned.
			result = cipher.doFinal(encryptedData); 
		}
		catch (Exception e)
		{
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 将 HEX 转为字节后采用AES 解密
	 * @param encryptedText 要解密的hex值
	 * @param password  用来加密的密钥
	 * @return
	 */
	public static String decrypt(String encryptedText, String password)
	{
		String result = null;
		byte[] data = null;
		try
		{
			// Malformed hex makes parseInt throw; the error is printed and data stays null, which
			// the byte decrypt then turns into a null result.
			data = hexToBytes(encryptedText);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		data = decrypt(data, password);
		// Null means decryption failed, and the method returns null.
		if (data != null)
		{
			try {
				result = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将byte 数组转成 Hex 值
	 * @param bytes
	 * @return
	 */
	public static String toHex(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer(bytes.length * 2);

		for (int i = 0; i < bytes.length; i++)
		{
			// Masking with 0xff makes the byte unsigned: -1 becomes 255, "ff"; 5 becomes "5" and
			// gets a leading zero below, giving "05".
			String s = Integer.toHexString((int) bytes[i] & 0xff);

			if (s.length() == 1)
			{
				// 不足两位则前面补零
				sb.append("0");
			}
			sb.append(s);
		}

		// Bytes {0x0a, 0xff} give "0AFF".
		return sb.toString().toUpperCase();
	}

	private static byte[] hexToBytes(String s)
	{
		// Null or one-character input yields an empty array.
		if (s == null || s.length() < 2)
			return new byte[0];

		s = s.toLowerCase();
		// Pairs are read from the start and an odd trailing character is ignored, so "0A1" gives
		// the single byte 0x0A.
		int l = s.length() / 2;
		byte[] b = new byte[l];
		for (int i = 0; i < l; i++)
		{
			// Non-hex characters make parseInt throw NumberFormatException to the caller.
			b[i] = (byte) (Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) & 0xff);
		}
		return b;
	}
}
