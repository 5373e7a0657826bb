/*
 * Sends one HTTP POST with a prepared request string and passes the reply to polling callers
 * through GlobalState; doRequest itself only returns 0 or throws. Each call builds a new client
 * and sends GlobalState.sessionId and the stored cookie as headers. The reply body goes into
 * GlobalState.netResult only while GlobalState.httpTask still points at this task. An empty body
 * or a failed request clears both netResult and httpTask, which tells a waiting loop to stop.
 * After the exchange, any JSESSIONID cookie from the server is stored in GlobalState.cookie for
 * the next request.
 */
package com.valbedor.mobilepayment.a;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import com.valbedor.mobilepayment.global.GlobalState;
import com.valbedor.mobilepayment.utils.Logger;

/**发送http请求
 */
public class HttpTask extends BaseTask<Integer> {
	private String url;
	/**
	 * Request body, which ContentWriter writes out unchanged.
	 */
	private String param;
	

	public HttpTask(ResultListener resultListener,String url,String param){
		super(resultListener);
		this.url=url;
		this.param=param;
		
		this.done=false;
	}

	@Override
	public Integer doRequest() {
		try {
			// Cleared first so a reply left by an earlier request can't be taken as this one's.
			GlobalState.netResult=null;
			KeyStore localKeyStore=KeyStore.getInstance(KeyStore
					.getDefaultType());
			localKeyStore.load(null,null);
			
			SSLSocketFactory sslFactory=new KeyStoreSocketFactory(localKeyStore);
			sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			
			BasicHttpParams localBasicHttpParams=new BasicHttpParams();
			HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(localBasicHttpParams,"UTF-8");
			
			SchemeRegistry localSchemeRegistry = new SchemeRegistry();
			localSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			localSchemeRegistry.register(new Scheme("https",sslFactory,443));
			
			ClientConnectionManager localClientConnectionManager = new ThreadSafeClientConnManager(localBasicHttpParams,localSchemeRegistry);
			
			DefaultHttpClient httpClient = new DefaultHttpClient(localClientConnectionManager,localBasicHttpParams);
			// Connect timeout is 90,000 ms (90 s) and read timeout 1,000,000 ms (about 16.7
			// minutes), so the polling limits in InitTask (about 60 s) and OrderTask (about 90 s)
			// end the wait first.
			httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 1000 * 90);
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 1000 * 1000);
			httpClient.getParams().setIntParameter(HttpConnectionParams.SOCKET_BUFFER_SIZE, 4 * 1024);
        	
        	HttpPost httpPost=new HttpPost(url.trim());
        	httpPost.setHeader("sessionId",GlobalState.sessionId);
        	httpPost.setHeader("cookie",GlobalState.cookie);
        	
        	
        	ContentWriter reqWriter=new ContentWriter();
        	reqWriter.content=param;
        	
        	httpPost.setEntity(new EntityTemplate(reqWriter));
        	
        	
        	BasicResponseHandler responseHandler=new BasicResponseHandler();
        	
        	try{
        		String respContent=httpClient.execute(httpPost,responseHandler);
        		Logger.log("HttpTask respContent=[" + respContent + "]");
        		// A caller that gave up sets GlobalState.httpTask to null or to a newer task, so
        		// this check drops a late reply instead of overwriting state that another request
        		// now owns.
        		if(GlobalState.httpTask!=this){
        			//调用方已放弃本次请求，迟到的结果不写入
        		}else if(respContent == null || respContent.equals("")){
        			// Clearing httpTask as well as netResult makes a polling loop return at once
        			// instead of waiting out its limit.
        			GlobalState.netResult = null;
        			GlobalState.httpTask=null;
        		}else{
        			GlobalState.netResult=respContent;
        		}
        	}catch (Exception e) {
				if(GlobalState.httpTask==this){
					GlobalState.netResult=null;
					GlobalState.httpTask=null;
				}
				e.printStackTrace();
			}
        	
        	// Runs whether or not the reply was used, so a JSESSIONID from an abandoned request
        	// still replaces the stored cookie; only the first matching cookie is kept.
        	List<Cookie> cookies = httpClient.getCookieStore().getCookies();
			for(int i=0;i<cookies.size();i++){
				if("JSESSIONID".equals(cookies.get(i).getName())){
					GlobalState.cookie = "JSESSIONID="+cookies.get(i).getValue();
					break;
				}
			}
			httpClient.getConnectionManager().shutdown();
			return 0;
		} catch (Throwable e) {
			// Rethrows the original Throwable, checked or not, without wrapping it.
			throw sneakyThrow(e);
		}
	}

	/**
	 * At the call site T is inferred as RuntimeException and the cast is erased, so ex is thrown
	 * as it is while the compiler sees no checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable>RuntimeException sneakyThrow(
			Throwable ex) throws T {
		throw (T)ex;
	}

	/**
	 * Streams the request string into the POST entity; String.getBytes() with no argument uses the
	 * platform default charset.
	 */
	class ContentWriter implements ContentProducer{
		public String content;
		public void writeTo(OutputStream out) {
			try{
				DataOutputStream writer =new DataOutputStream(out);
				writer.write(content.getBytes());
				writer.flush();
			} catch (Throwable e) {
				throw sneakyThrow(e);
			}
			
		}
		@SuppressWarnings("unchecked")
		private <T extends Throwable>RuntimeException sneakyThrow(
				Throwable ex) throws T {
			throw (T)ex;
		}
	}
}
