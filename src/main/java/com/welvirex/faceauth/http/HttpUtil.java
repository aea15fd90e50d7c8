/*
 * Sends HTTP POST requests through Apache HttpClient and returns the response body as text. Each
 * public method builds its own client, usually a new DefaultHttpClient and in doPost one from
 * SSLHttpClient. It then assembles a multipart, URL-encoded or JSON body, executes it, and decodes
 * the entity as UTF-8 when the status is 200. Most methods shut down the client's connection
 * manager in finally, and several call consume after reading the entity. Failures are reported
 * through return values that differ by method: null, an empty string or a constant, while
 * postMapStr lets exceptions reach the caller.
 */
package com.welvirex.faceauth.http;

import android.content.Context;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.BaseFileOpImageBean;
import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.SSLHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	/**
	 * Charset used to decode response entities and to encode form and multipart text; several
	 * methods also pass the literal "UTF-8".
	 */
	private static final String CHARSET = "UTF-8";
	private static HttpUtil instance;
	/**
	 * 30000 ms, or 30 seconds, used as both the connect and socket timeout by requestServer and
	 * postJsonStr.
	 */
	private static final int TIME_OUT = 30000;
	/**
	 * 获取单例
	 */
	public static HttpUtil getInstance() {
		// Creates the instance on the first call; every later call returns that same object, so
		// totalSize is shared across callers.
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/**
	 * 获取请求响应
	 * @param inputStream 响应流
	 * @param isGZip 是否为GZIP压缩
	 * @return 响应内容
	 * @throws IOException 
	 */
	private String requestResult(InputStream inputStream, boolean isGZip) throws IOException {
		// Lines are appended without separators, so a body of "a\nb" comes back as "ab".
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader reader = null;
		try {
			if (isGZip) {
				// The decompressing stream replaces the raw one, so closing it in finally also
				// closes the underlying response stream.
				inputStream = new GZIPInputStream(inputStream);
			}
			reader = new BufferedReader(new InputStreamReader(inputStream, CHARSET));
			String line = reader.readLine();
			while (line != null) {
				stringBuilder.append(line);
				line = reader.readLine();
			}
		} finally {
			inputStream.close();
			reader.close();
		}
		return stringBuilder.toString();
	}

	/**
	 * Set by upload to the multipart length after each file part is added, and overwritten on
	 * every call to upload.
	 */
	private long totalSize;
	/**
	 * 上传文件
	 * @param url 上传路径
	 * @param fileNames 文件路径
	 * @param requestStr 请求参数
	 * @return 服务器响应，失败时为 null
	 */
	public String upload(String url, String[] fileNames, String requestStr) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		Logger.i("XLLog", "url==>"+url);
		Logger.i("XLLog", "request==>"+requestStr);
		// Browser-compatible mode with a null boundary lets the library generate the boundary, and
		// UTF-8 applies to the part headers.
		MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,null, Charset.forName(CHARSET));
		try {
			mpEntity.addPart("body", new StringBody(requestStr,Charset.forName(CHARSET)));
			
			if (fileNames != null ) {
				// Part names come from the array index, so files that are skipped leave gaps:
				// ["a", "missing", "b"] yields parts file0 and file2.
				for (int i = 0 ;i< fileNames.length ; i++){
					File file = new File(fileNames[i]);
					if(!file.exists()){
						continue;
					}
					mpEntity.addPart("file"+i, new FileBody(file));
					totalSize = mpEntity.getContentLength();
				}
			}
			httpPost.setEntity(mpEntity);
			HttpResponse response = httpclient.execute(httpPost);
			// Any status other than 200 falls through to the null return without reading the
			// response entity; the finally block releases its connection.
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity(),CHARSET);
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 关闭连接
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Posts one file under a part named by fileType, plus four text fields taken from obj. obj
	 * must be a BaseBean, because the cast sits outside the try and a mismatch throws to the
	 * caller. A non-200 status returns "", any other I/O failure returns null, and a missing file
	 * returns Constant.FILE_NOT_FOUND.
	 */
	public String requestServer(String url,  String filePath, Object obj, String fileType, Context context){

		// The file is only opened when execute streams the body, so a missing path surfaces as
		// FileNotFoundException from execute rather than here.
		FileBody image = new FileBody(new File(filePath));

		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart(fileType, image);

		String responseText = "";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = null;
		HttpResponse response = null;
		// Sets the connection and socket timeouts to TIME_OUT, 30 seconds each.
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(),
				TIME_OUT);
		httpPost = new HttpPost(url);
		BaseBean bean =  (BaseBean)obj;
		try {
			// Each field becomes a UTF-8 text part named after the field it holds.
			multipartEntity.addPart("sign", new StringBody(new String(bean.getSign()), Charset.forName("UTF-8")));
			multipartEntity.addPart("encrypt", new StringBody(new String(bean.getEncrypt()), Charset.forName("UTF-8")));
			multipartEntity.addPart("insId", new StringBody(new String(bean.getInsId()), Charset.forName("UTF-8")));
			multipartEntity.addPart("operId", new StringBody(new String(bean.getOperId()), Charset.forName("UTF-8")));

			httpPost.setEntity(multipartEntity);

			try{
				response = httpClient.execute(httpPost);
			}catch (FileNotFoundException e){
				e.printStackTrace();
				return Constant.FILE_NOT_FOUND;
			}

			HttpEntity httpEntity = response.getEntity();

			int responseCode = response.getStatusLine().getStatusCode();
			Logger.i("XLLog","statusCode:" + responseCode);

			// Any other status leaves responseText at its initial "", unlike upload, which returns
			// null.
			if (responseCode == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.........");
				if (httpEntity != null) {
					responseText = EntityUtils.toString(httpEntity, CHARSET);
					Logger.i("XLLog","Response content:" + responseText);
				}

				// Closes the entity's content stream if the entity is still streaming; a null
				// entity returns at once.
				consume(httpEntity);
			}

		}catch (UnsupportedEncodingException e){
			e.printStackTrace();
			return null;
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Shutdown is wrapped so that an exception here cannot replace the value being
				// returned.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseText;
	}


	/**
	 * 传递String
	 * @param url 上传路径
	 * @param obj 请求参数对象
	 * @return 服务器响应，失败时为 null
	 */
	public String postStr(String url, Object obj) {

		// Sends the same four BaseBean fields as requestServer, but with no file part and with the
		// client's default timeouts.
		MultipartEntity multipartEntity = new MultipartEntity();
		Map<String, Object> params = new HashMap<String, Object>();

		String responseText = "";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = null;
		HttpResponse response = null;
		httpPost = new HttpPost(url);
		// The cast is outside the try, so a non-BaseBean argument throws ClassCastException to the
		// caller instead of returning null.
		BaseBean bean =  (BaseBean)obj;
		try {
			multipartEntity.addPart("sign", new StringBody(new String(bean.getSign()), Charset.forName("UTF-8")));
			multipartEntity.addPart("encrypt", new StringBody(new String(bean.getEncrypt()), Charset.forName("UTF-8")));
			multipartEntity.addPart("insId", new StringBody(new String(bean.getInsId()), Charset.forName("UTF-8")));
			multipartEntity.addPart("operId", new StringBody(new String(bean.getOperId()), Charset.forName("UTF-8")));
			httpPost.setEntity(multipartEntity);

			response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();

			// A non-200 status returns "", while I/O and protocol failures return null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.........");
				if (httpEntity != null) {
					responseText = EntityUtils.toString(httpEntity, CHARSET);
					Logger.i("XLLog","Response content:" + responseText);
				}

				consume(httpEntity);
			}
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
			return null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// 关闭连接
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseText;
	}

	/**
	 * 传递String
	 * @param url 上传路径
	 * @param obj 请求参数对象
	 * @return 服务器响应，失败时为 null
	 */
	public String postImgStr(String url, Object obj) {

		// Same flow as postStr, plus an imgDataStr part; obj must be a BaseImageBean.
		MultipartEntity multipartEntity = new MultipartEntity();
		Map<String, Object> params = new HashMap<String, Object>();

		String responseText = "";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = null;
		HttpResponse response = null;
		httpPost = new HttpPost(url);
		BaseImageBean bean =  (BaseImageBean)obj;
		try {
			multipartEntity.addPart("sign", new StringBody(new String(bean.getSign()), Charset.forName("UTF-8")));
			multipartEntity.addPart("encrypt", new StringBody(new String(bean.getEncrypt()), Charset.forName("UTF-8")));
			multipartEntity.addPart("insId", new StringBody(new String(bean.getInsId()), Charset.forName("UTF-8")));
			multipartEntity.addPart("operId", new StringBody(new String(bean.getOperId()), Charset.forName("UTF-8")));
			multipartEntity.addPart("imgDataStr", new StringBody(new String(bean.getImgDataStr()), Charset.forName("UTF-8")));
			httpPost.setEntity(multipartEntity);

			response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.........");
				if (httpEntity != null) {
					responseText = EntityUtils.toString(httpEntity, CHARSET);
					Logger.i("XLLog","Response content:" + responseText);
				}

				consume(httpEntity);
			}
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
			return null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// 关闭连接
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseText;
	}

	/**
	 * Only a streaming entity holds an open stream to release; for any other entity this does
	 * nothing.
	 */
	public static void consume(HttpEntity httpEntity) throws IOException {
		if (httpEntity == null) {
			return;
		}
		if (httpEntity.isStreaming()) {
			InputStream instream = httpEntity.getContent();
			if (instream != null) {
				instream.close();
			}
		}
	}
	/**
	 * Sends params as an application/x-www-form-urlencoded body. Exceptions are not caught here;
	 * finally only shuts down the client, and a non-200 status returns "".
	 */
	public String postMapStr(String strUrl, Map<String, Object> params) throws Exception{
		String responseText = "";
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(strUrl);
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		// A null map sends an empty form.
		if(params!=null){
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Each value is converted with toString, so {"a": 1} becomes a=1, and a null value
				// throws NullPointerException before the request is made.
				formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
			}
		}
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");
		post.setEntity(entity);
		// Prints the full URL and every parameter to standard output.
		System.out.println("请求地址："+strUrl);
		System.out.println("请求参数："+formparams.toString());
		try {
			HttpResponse response = client.execute(post);
			HttpEntity httpEntity = response.getEntity();
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.........");
				if (httpEntity != null) {
					responseText = EntityUtils.toString(httpEntity, CHARSET);
					Logger.i("XLLog","Response content:" + responseText);
				}
				consume(httpEntity);
			}
		} finally {
			// 关闭连接
			client.getConnectionManager().shutdown();
		}
		return responseText;
	}

	/**
	 * 上传图片
	 * @param url 上传路径
	 * @param bean 图片参数
	 * @return 服务器响应，失败时为 null
	 */
	public String postImageServer(String url, BaseFileOpImageBean  bean) {
		// Stays "" when the status is not 200; any exception returns null instead.
		String text = "";
		HttpClient httpClient = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("insId", bean.getInsId()));
			nvps.add(new BasicNameValuePair("operId", bean.getOperId()));
			// The imgStr value is passed through Base64Utils.encodeFile before being added as a
			// form field.
			nvps.add(new BasicNameValuePair("imgStr", Base64Utils.encodeFile(bean.getImgStr())));
			nvps.add(new BasicNameValuePair("compressFlag", bean.getCompressFlag()));
			nvps.add(new BasicNameValuePair("sign", bean.getSign()));
			nvps.add(new BasicNameValuePair("encrypt", bean.getEncrypt()));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, CHARSET));
			
			// The client is created only after the form body is built, so if building fails the
			// client is still null. The shutdown call in finally then throws, and the inner catch
			// absorbs it.
			httpClient = new DefaultHttpClient();
			// 2 * 60 * 1000 = 120000 ms, so both timeouts are two minutes, set through the raw
			// parameter names.
			httpClient.getParams().setIntParameter(
					"http.socket.timeout", 2 * 60 * 1000);
			httpClient.getParams().setIntParameter(
					"http.connection.timeout", 2 * 60 * 1000);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					System.out.println("服务器正常响应.........");
					if(httpEntity != null){
						text = EntityUtils.toString(httpEntity, CHARSET);
					}
					consume(httpEntity);
				}
				Logger.i("XLLog","服务器加密数据: "+text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}
	
	/**
	 * Returns the UTF-8 decoded body on status 200. Any other status, or any exception, returns
	 * null.
	 */
	public String postJsonStr(String url,String jsonReqeust){
		HttpPost httpPost;
		try {
			httpPost = new HttpPost(url);
			httpPost.addHeader("Content-Type", "application/json");
			// getBytes() with no argument encodes with the platform default charset, while the
			// response is decoded as UTF-8.
			httpPost.setEntity(new ByteArrayEntity(jsonReqeust.getBytes()));
			// The timeouts go into a new params object, which is handed to the client's
			// constructor.
			BasicHttpParams httpParams = new BasicHttpParams();  
			HttpConnectionParams.setConnectionTimeout(httpParams, TIME_OUT);  
			HttpConnectionParams.setSoTimeout(httpParams, TIME_OUT); 
			HttpResponse httpResponse = new DefaultHttpClient(httpParams).execute(httpPost);
			int stateCode = httpResponse.getStatusLine().getStatusCode();
			if (stateCode == HttpStatus.SC_OK) {
				String res = EntityUtils.toString(httpResponse.getEntity(), CHARSET);
				Logger.e("XLLog", "服务器返回数据："+res);
				return res;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}

	/**
	 * Posts a JSON string using the client from SSLHttpClient. Unlike the other methods it returns
	 * the body whatever the status code. It returns null when there is no entity or when an
	 * exception is caught.
	 */
	public static String doPost(String url, String body) {
		HttpClient httpClient = null;
		HttpPost method = null;
		try {
			httpClient =  SSLHttpClient.getSSLHttpClient();
			method = new HttpPost(url);
			method.addHeader("Content-Type", "application/json");

			// The body is encoded as UTF-8. The request header set above and the entity's own
			// content type both set Content-Type, and the content-encoding header is given a
			// Content-Type name as well.
			StringEntity entity = new StringEntity(body, CHARSET);
			entity.setContentType("text/json");
			entity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			method.setEntity(entity);
			HttpResponse response = httpClient.execute(method);

			if(response != null){
				HttpEntity resEntity = response.getEntity();
				String message = null;
				if(resEntity != null){
					message = EntityUtils.toString(resEntity,"UTF-8");
					Logger.i("XLLog", "result::" + message);
					return message;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
