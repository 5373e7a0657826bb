/*
 * Runs the initialization exchange. The constructor builds and encodes an Init.Req XML message
 * from CPGlobalInfo. doInBackground sends it through an HttpTask and polls GlobalState for the
 * reply. onPostExecute turns the parsed result into the next step or into an error code for the
 * calling activity. On code 0000 it starts an OrderTask with signFlag 1, first checking and
 * applying a new config file when CPGlobalInfo.configFile is set; the parsed config sits in the
 * static initResult so this UI-thread callback can read it.
 */
package com.valbedor.mobilepayment.b;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.valbedor.mobilepayment.a.HttpTask;
import com.valbedor.mobilepayment.a.NetworkMonitor;
import com.valbedor.mobilepayment.activity.MainActivity;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.global.GlobalState;
import com.valbedor.mobilepayment.utils.Logger;
import com.valbedor.mobilepayment.utils.ResponseParser;
import com.valbedor.mobilepayment.utils.Responses;
import com.valbedor.mobilepayment.utils.Utils;

import java.io.StringReader;

/**移动支付初始化请求
 * 
 */
public class InitTask extends AsyncTask<Integer,Integer,Responses.ResultInfo2>{
	String reqContent="";
	/**
	 * 执行初始化操作的Activity
	 */
	Activity activity;
	Handler handler;
	//初始化返回结果对象
	public static Responses.ConfigInfo initResult;
	
	public InitTask(Activity _activity,Handler _handler){
		activity=_activity;
		handler=_handler;
		reqContent="<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"Init.Req\" version=\""+CPGlobalInfo.Version+"\" pluginVersion=\""+CPGlobalInfo.configVersion+"\" terminalModel=\""+CPGlobalInfo.terminalModel+"\" terminalOs=\""+CPGlobalInfo.terminalOs+"\" terminalPhysicalNo=\""+CPGlobalInfo.terminalPhysicalNo+"\"><configVersion>"+CPGlobalInfo.configVersion+"</configVersion><merchantId>"+CPGlobalInfo.merchantId+"</merchantId></CpPay>";
		
		//加密
		try{
			Logger.log("插件合法性请求内容reqContent="+reqContent);
			// If Utils.encode throws, reqContent keeps the plain XML, because it is reassigned
			// only on success.
			reqContent=Utils.encode(reqContent);
			Logger.log("插件合法性加密后的请求内容reqContent="+"["+reqContent+"]");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected Responses.ResultInfo2 doInBackground(Integer... params) {
		//发送请求
		HttpTask httpTask=Utils.getHttpTask(GlobalState.serverUrl+"/payServer",reqContent);
		GlobalState.networkMonitor=new NetworkMonitor(activity);
		// Registering the task here lets HttpTask publish its reply, and either side can abandon
		// the request by clearing this field.
		GlobalState.httpTask=httpTask;
		GlobalState.networkMonitor.monitor(httpTask);

		int index=0;
		// Polls every 300 ms; index reaches 201 before the break, so the wait lasts at most 201
		// sleeps, about 60 s.
		while(GlobalState.netResult==null) {
			// HttpTask cleared the field after an empty reply or an error, so there is nothing
			// left to wait for.
			if(GlobalState.httpTask==null){
				GlobalState.httpTask=null;
				return null;
			}
			if (index > 200) break;
			index++;
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if(GlobalState.netResult==null){
			//超时放弃，迟到的结果不再写入
			GlobalState.httpTask=null;
			return null;
		}
		Logger.log("CPGlobalInfo.netResult=["+GlobalState.netResult+"]");
		if(GlobalState.netResult.equals("")){
			Logger.log("is kong");
		}
		if(GlobalState.netResult!=null){
			Logger.log("插件合法性验证返回结果netResult=["+GlobalState.netResult+"]");
			// A failed decode returns a new ResultInfo2 instead of null, so onPostExecute judges
			// it by its code rather than reporting a timeout.
			if(!Utils.decode(GlobalState.netResult)){
				GlobalState.netResult=null;
				return new Responses().new ResultInfo2();
			}
		}
		Logger.log("解析后=["+GlobalState.netResult+"]");
		ResponseParser parser=new ResponseParser();
		// Parse errors are only logged; initResult and the returned result are whatever the parser
		// gives back afterwards.
		try {
			parser.setMode(1);
			parser.parse(new StringReader(GlobalState.netResult));
		} catch (Exception e) {
			e.printStackTrace();
		}
		initResult=parser.getConfigInfo();
		return parser.getResultInfo();
	}
	@Override
	protected void onPostExecute(Responses.ResultInfo2 result) {
		GlobalState.netResult=null;
		// Null means the poll gave up, or HttpTask reported an empty reply or an error; every such
		// case is reported as 9801.
		if(result==null){
			if(!activity.isFinishing())
				Utils.returnResultInfo(activity, "9801", "网络连接超时", "");
		}else{
			if(result.getCode()!=null&&!result.getCode().equals("")){
				if(result.getCode().equals("0000")){
					
					String configUrl=CPGlobalInfo.configFile;
					if(configUrl==null||configUrl.equals("")){
						//开启订单验证
						MainActivity.statusText.setText("正在验证订单");
						new OrderTask(activity,handler,1).execute();
					}else{
						// The config data is accepted only if the MD5 of its trimmed text followed
						// by terminalPhysicalNo equals the trimmed checksum from the server;
						// otherwise 9810 is returned and no order check starts.
						String md5=Utils.getMD5(initResult.getData().trim()+CPGlobalInfo.terminalPhysicalNo);
						boolean flag=md5.equals(initResult.getChecksum().trim());
						Logger.log("flag=[" + flag + "]");
						if(flag){
							Utils.updateConfigFile(activity, CPGlobalInfo.configFile);
							//开启订单验证
							MainActivity.statusText.setText("正在验证订单");
							new OrderTask(activity,handler,1).execute();
						}else{
							Utils.returnResultInfo(activity, "9810", "配置文件验证失败", "");
						}
					}
				}else{
					Utils.returnResultInfo(activity, result.getCode(), "初始化失败，"+result.getDesc(), "");
				}
			}else{
				// The parsed result has no code, so report the code and description left in
				// GlobalState, or 9803 when none was set.
				String respCode = GlobalState.respCode;
				if(respCode!=null&&!respCode.equals("")){
					if(!activity.isFinishing())
						Utils.returnResultInfo(activity, GlobalState.respCode, GlobalState.respDesc, "");
				}else{
					if(!activity.isFinishing())
						Utils.returnResultInfo(activity, "9803", "初始化报文解析失败", "");
				}
			}
		}
		
	}
}
