/*
 * Scrambles and restores downloaded video files by XOR-ing their first 3000 bytes with a fixed
 * key. It also rewrites a source video URL into an address on a separate encoded-video host, whose
 * file name is an MD5 digest. decodeVideo and encodeVideo both read the first 8 bytes for the MP4
 * "ftyp" marker to decide whether the file is in the clear, then call the same processVideo,
 * because XOR with the same key twice restores the data. processVideoURL handles three URL shapes,
 * and getLowDefinitionURL derives a low-definition playlist path.
 */
package com.draremex.yijian.utils;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoUtils {
	private static final String TAG = "VideoUtils";
	/**
	 * The key is the literal in the platform default charset, and processVideo repeats it every
	 * keyLength bytes.
	 */
	private static byte[] keyBytes = "tt191425369797893811".getBytes();
	private static int keyLength = keyBytes.length;
	private static final String ENCODE_VIDEO_URL="http://enc-mp4.video.example";
	private static final String  PHONE_LOW = "_phone_low/";
	private static final String  PHONE_LOW_SUFFIX = "_phone_low.m3u8";
	/**
	 * 解码
	 */
	public static boolean decodeVideo(String filePath) {
		File file = new File(filePath);
		try {
			// A missing file gives false. An existing file gives true whether or not it was
			// changed, and any exception gives false.
			if (file.exists()) {
				FileInputStream fis=new FileInputStream(file);
				byte[] buffer=new byte[8];
				fis.read(buffer);
				// In an MP4 the "ftyp" box type sits in bytes 4 to 7, so searching the 8-byte
				// string finds it there.
				String str=new String(buffer);
				// 文件开头含有 ftyp 说明未加密
				if(str.indexOf("ftyp")!=-1){
					fis.close();
				}else{
					fis.close();
					processVideo(file);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 编码
	 */
	public static boolean encodeVideo(String filePath) {
		File file = new File(filePath);
		try {
			if (file.exists()) {
				FileInputStream fis=new FileInputStream(file);
				byte[] buffer=new byte[8];
				fis.read(buffer);
				String str=new String(buffer);
				// A file without the marker is taken as already encoded and left alone, so a
				// second call does not undo the first.
				if(str.indexOf("ftyp")==-1){
					fis.close();
				}else{
					fis.close();
					processVideo(file);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// 用 keyBytes 对文件开头 3000 字节做异或
	private static void processVideo(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		byte[] buffer = new byte[3000];
		fis.read(buffer);
		int j = 0;
		// j walks the key and restarts at 0 every keyLength bytes, so buffer[i] is XOR-ed with
		// keyBytes[i % keyLength].
		for (int i = 0; i < buffer.length; i++) {
			if(i % keyLength == 0) {
				j = 0;
			}
			buffer[i] = (byte) (keyBytes[j] ^ buffer[i]);
			j++;
		}
		fis.close();
		// Opening in rw mode overwrites only the first buffer.length bytes in place and does not
		// truncate, so the rest of the file stays as it was.
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		out.seek(0);
		out.write(buffer, 0, buffer.length);
		out.close();
	}


	/**
	 * Returns the encoded-host URL, or null when url is malformed. It also sets info.realUrl, to a
	 * direct .mp4 URL for the _phone.m3u8 shape and to url itself otherwise.
	 */
	public static String processVideoURL(String url,int videoId,DownloadInfo info)
	{
		String ecoderUrl = "";
		try {
			URL urls = new URL(url);
			String urlPath = urls.getPath();
			String host = urls.getHost();
			int num = urlPath.lastIndexOf("/");
			String encodeUrl = urlPath.substring(0, num);
			int LastIndex = urlPath.lastIndexOf("_phone.m3u8");
			if(LastIndex != -1)
			{
				// For the path /v/1234/abc/abc_phone/abc_phone.m3u8, tempUrl is /v/1234/abc/abc,
				// tttmUrl is /v/1234/abc, fileName is abc, and the real URL ends in
				// /v/1234/abc/abc.mp4.
				int num2 = urlPath.indexOf("_phone/");
				String tempUrl = urlPath.substring(0, num2);
				System.out.println(tempUrl);

				int num3 = tempUrl.lastIndexOf("/");
				String tttmUrl = tempUrl.substring(0, num3);
				System.out.println(tttmUrl);

				int num4 = tttmUrl.lastIndexOf("/");
				String fileName = tttmUrl.substring(num4+1, tttmUrl.length());
				System.out.println(fileName);

				String realurl = "http://"+host+tempUrl+".mp4";
				System.out.println(realurl);

				info.realUrl = realurl;

				ecoderUrl = encodeURL(tttmUrl+"/", fileName, videoId);

			}else
			{
				info.realUrl = url;
				// For a URL with a four-digit path segment, the parent directory name becomes the
				// file name: /v/1234/abc/abc.mp4 gives directory /v/1234/abc/ and fileName abc.
				boolean matches = url.matches(".*/\\d{4}/.*");
				//以防万一
				if(matches)
				{
					int lastIndex = encodeUrl.lastIndexOf("/");
					String fileName = encodeUrl.substring(lastIndex+1, encodeUrl.length());
					String encodeurl = encodeURL(encodeUrl+"/",fileName,videoId);
					ecoderUrl = encodeurl;

				}else
				{
					// Otherwise the file name is the text between the last / and .mp4, so
					// /v/abc.mp4 gives abc under /v/.
					int index = urlPath.indexOf(".mp4");
					int num3 = urlPath.lastIndexOf("/");
					String fileName = urlPath.substring(num3+1, index);
					String encodeurl = encodeURL(encodeUrl+"/",fileName,videoId);
					ecoderUrl = encodeurl;
				}
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		return ecoderUrl;
	}

    /**
     * Same URL rewriting as the three-argument overload, but nothing is recorded as a direct URL.
     */
    public static String processVideoURL(String url,int videoId)
    {
        String ecoderUrl = "";
        try {
            URL urls = new URL(url);
            String urlPath = urls.getPath();
            String host = urls.getHost();
            int num = urlPath.lastIndexOf("/");
            String encodeUrl = urlPath.substring(0, num);
            int LastIndex = urlPath.lastIndexOf("_phone.m3u8");
            if(LastIndex != -1)
            {
                int num2 = urlPath.indexOf("_phone/");
                String tempUrl = urlPath.substring(0, num2);

                int num3 = tempUrl.lastIndexOf("/");
                String tttmUrl = tempUrl.substring(0, num3);

                int num4 = tttmUrl.lastIndexOf("/");
                String fileName = tttmUrl.substring(num4+1, tttmUrl.length());

                String realurl = "http://"+host+tempUrl+".mp4";

                ecoderUrl = encodeURL(tttmUrl+"/", fileName, videoId);

            }else
            {
                boolean matches = url.matches(".*/\\d{4}/.*");
                //以防万一
                if(matches)
                {
                    int lastIndex = encodeUrl.lastIndexOf("/");
                    String fileName = encodeUrl.substring(lastIndex+1, encodeUrl.length());
                    String encodeurl = encodeURL(encodeUrl+"/",fileName,videoId);
                    ecoderUrl = encodeurl;

                }else
                {
                    int index = urlPath.indexOf(".mp4");
                    int num3 = urlPath.lastIndexOf("/");
                    String fileName = urlPath.substring(num3+1, index);
                    String encodeurl = encodeURL(encodeUrl+"/",fileName,videoId);
                    ecoderUrl = encodeurl;
                }
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        return ecoderUrl;
    }

	// 拼接加密视频地址：域名 + 路径 + md5(videoId + "mp4" + 文件名) + ".mp4"
	private static String encodeURL(String encodeUrl,String fileName,int videoId)
	{
		// For videoId 7 and file abc the digest input is "7mp4abc". The encoded path keeps the
		// source directory.
		String md5 = EncryptUtils.string2MD5UTF8(videoId+"mp4"+fileName);
		String encode = ENCODE_VIDEO_URL+encodeUrl+md5+".mp4";

		return encode;
	}

	public static String getLowDefinitionURL(String realurl)
	{
		// url must contain _phone.m3u8 and a _phone/ directory; without _phone.m3u8 the index is
		// -1 and substring throws. Trace: .../abc_phone/abc_phone.m3u8 becomes
		// .../abc_phone/abc_phone_low.m3u8, and then .../abc_phone_low/abc_phone_low.m3u8.
		String substring = realurl.substring(0, realurl.lastIndexOf("_phone.m3u8"));
		String realUrl = substring + PHONE_LOW_SUFFIX;
		int lowIndex = realUrl.lastIndexOf("_phone/");
		String tempSubstring = realUrl.substring(0, lowIndex)+ PHONE_LOW;
		tempSubstring = tempSubstring+realUrl.substring(lowIndex+"_phone/".length(), realUrl.length());
		return tempSubstring;
	}

}
