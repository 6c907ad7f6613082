/*
 * Computes MD5 digests of a byte array, a whole stream or file, or a byte window of a file.
 * Results come back as lowercase 32-character hex strings, or as raw bytes from getRawDigest. The
 * path and File overloads check that the file exists, open a FileInputStream and pass it to the
 * stream overloads. Those read in fixed-size buffers and feed a MessageDigest. Every method
 * swallows exceptions and returns null on failure or on rejected arguments, so callers must
 * null-check the result.
 */
package com.alipay.share.sdk.openapi.algorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5
{
    public static final String getMessageDigest(byte[] buffer)
    {
        // Lookup table from a nibble value 0-15 to its lowercase hex digit.
        char defaultChar[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        String ret = null;
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            byte tmp[] = md5.digest();
            // Each digest byte becomes two hex characters, so the 16-byte MD5 result gives 32
            // characters.
            char str[] = new char[tmp.length * 2];
            int k = 0;
            for (int i = 0; i < tmp.length; i++)
            {
                byte byte0 = tmp[i];
                // byte0 is sign-extended to int, so the & 0xf is what isolates the upper nibble.
                // For 0xAB (-85), the int is 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf gives
                // 0xA, so the output is 'a' then 'b'.
                str[k++] = defaultChar[byte0 >>> 4 & 0xf];
                str[k++] = defaultChar[byte0 & 0xf];
            }
            ret =  new String(str);
        }
        catch (Exception localException)
        {
        }
        // Stays null if any step in the try block threw.
        return ret;
    }
    /**
     * Same digest as getMessageDigest, but returned as the raw bytes with no hex encoding.
     */
    public static final byte[] getRawDigest(byte[] buffer)
    {
        byte[] ret = null;
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            ret = md5.digest();
        }
        catch (Exception localException)
        {
        }
        return ret;
    }
    /**
     * Hashes at most nHashLen bytes, starting nStartPos bytes past the stream's current position,
     * reading nBufferLength bytes per loop.
     */
    public static final String getMD5(FileInputStream fis,int nBufferLength,int nStartPos,int nHashLen)
    {
        String ret = null;
        try {
            // If skip reports fewer than nStartPos bytes, ret stays null rather than hashing from
            // a different offset.
            if ( fis != null && nBufferLength > 0 && nStartPos >= 0 && nHashLen > 0 && fis.skip(nStartPos) >= nStartPos )
            {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                StringBuilder builer = new StringBuilder( 32 );
                //default 100k per loop;
                byte [] buffer = new byte[nBufferLength];
                int thisRet = 0;
                int totalRet = 0;
                // The loop stops at end of stream or once nHashLen bytes are counted; if the
                // stream ends first, the digest covers only the bytes that were read.
                while ( ( thisRet = fis.read(buffer)) != -1 && totalRet < nHashLen)
                {
                    int newTotal = totalRet + thisRet;
                    if ( newTotal <= nHashLen )
                    {
                        md5.update( buffer , 0 , thisRet );
                        totalRet += thisRet;
                    }
                    else
                    {
                        // The final chunk is trimmed so exactly nHashLen bytes are hashed. With
                        // nHashLen 250 and a 100-byte buffer, reads of 100 and 100 are used whole,
                        // then 50 of the third read, and totalRet becomes 250.
                        int leftSize = nHashLen - totalRet;
                        md5.update(buffer , 0 , leftSize );
                        totalRet = nHashLen;
                    }
                }
                //end while
                byte byteArray[] = md5.digest();
                for(int i=0; i< byteArray.length; ++i){
                    // Adding 0x100 forces a three-digit hex string so substring(1) keeps a
                    // zero-padded pair: byte 0x05 gives "105", then "05".
                    builer.append(Integer.toString((byteArray[i]&0xFF)+ 0x100,16).substring(1));
                }
                ret = builer.toString();
            }
        }
        catch (Exception e)
        {
        }
        return ret;
    }
    /**
     * Hashes from the stream's current position to its end. This method never closes the stream;
     * the caller keeps ownership of it.
     */
    public static final String getMD5(FileInputStream fis,int nBufferLength)
    {
        String ret = null;
        try
        {
            if ( fis != null && nBufferLength > 0)
            {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                StringBuilder builer = new StringBuilder( 32 );
                //default 100k per loop;
                byte [] buffer = new byte[nBufferLength];
                int thisRet = 0;
                while ( ( thisRet = fis.read(buffer)) != -1 )
                {
                    md5.update( buffer , 0 , thisRet );
                }
                //end while
                byte byteArray[] = md5.digest();
                for(int i=0; i< byteArray.length; ++i){
                    builer.append(Integer.toString((byteArray[i]&0xFF)+ 0x100,16).substring(1));
                }
                ret = builer.toString();
            }
        }
        catch (Exception e)
        {
        }
        return ret;
    }
    /**
     * Returns null for a null path or a missing file; otherwise hashes the whole file with a 100
     * KB buffer.
     */
    public static String getMD5(String filepath)
    {
        String ret = null;
        if ( filepath != null )
        {
            File file = new File( filepath );
            if ( file.exists() )
            {
                ret = getMD5( file , 100*1024 );
            }
        }
        return ret;
    }
    public static String getMD5(File file)
    {
        return getMD5( file , 100*1024);
    }
    public static String getMD5(File file,int nBufferLength)
    {
        String ret = null;
        if (
            file != null &&
            nBufferLength > 0 &&
            file.exists()
            )
        {
            FileInputStream fis = null;
            try
            {
                fis  =  new FileInputStream(file);
                // The buffer is capped at the file length. An empty file keeps nBufferLength, so
                // the stream overload returns the digest of empty input for it.
                ret = getMD5( fis , (int)(nBufferLength <= file.length() || file.length() == 0 ? nBufferLength : file.length()) );
                fis.close();
            }
            catch (Exception e)
            {
                // The finally block still runs on this return, so the stream is closed even when
                // null is returned.
                return null;
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
        }
        return ret;
    }
    public static String getMD5(String filepath,int nStartPos,int nHashLen)
    {
        String ret = null;
        if ( filepath != null )
        {
            File file = new File( filepath );
            if ( file.exists() )
            {
                ret = getMD5( file , nStartPos , nHashLen );
            }
        }
        return ret;
    }
    /**
     * Negative start or non-positive length is rejected before the file is opened; the stream
     * overload checks both again.
     */
    public static String getMD5(File file,int nStartPos,int nHashLen)
    {
        String ret = null;
        if (
            file != null &&
            file.exists() &&
            nStartPos  >= 0 &&
            nHashLen > 0
            )
        {
            FileInputStream fis = null;
            try
            {
                fis  =  new FileInputStream(file);
                // Always reads with a fixed 100 KB buffer, whatever the file size.
                ret = getMD5( fis , 100*1024 , nStartPos , nHashLen );
                fis.close();
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
        }
        return ret;
    }
}
