/*
 * Places the order with the server and routes the payment by the reply. The constructor builds an
 * MPOrder.Req XML message that includes payMode only when signFlag is 0, then encodes it and
 * strips newlines. doInBackground sends it through an HttpTask, polls GlobalState for the reply,
 * and parses it into the static tradeInfo and a result code. onPostExecute does one of three
 * things: posts a Message to the supplied handler, with a what value chosen by payment mode; opens
 * WebViewActivity and finishes the current activity; or returns an error code. A progress dialog
 * covers the request from onPreExecute to onPostExecute.
 */
package com.valbedor.mobilepayment.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valbedor.mobilepayment.a.HttpTask;
import com.valbedor.mobilepayment.a.NetworkMonitor;
import com.valbedor.mobilepayment.activity.WebViewActivity;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.global.GlobalState;
import com.valbedor.mobilepayment.utils.Logger;
import com.valbedor.mobilepayment.utils.ResponseParser;
import com.valbedor.mobilepayment.utils.Responses;
import com.valbedor.mobilepayment.utils.StringUtils;
import com.valbedor.mobilepayment.utils.Utils;

import java.io.StringReader;

/**
 * 下单 
 */
public class OrderTask  extends AsyncTask<Integer,Integer,Responses.ResultInfo2>{
	String reqContent="";
	/**
	 * 执行下单操作的Activity
	 */
	Activity activity;
	Handler handler;
	ProgressDialog progressDialog;
	//下单返回结果对象
	public static Responses.OrderInfo2 tradeInfo;
	
	//请求报文中的signFlag
	private int signFlag;
	/**构造函数
	 * @param _activity 执行下单操作的Activity
	 * @param _handler 执行下单操作的Handler
	 * @param signFlag 请求报文中的signFlag，为0时报文附带payMode
	 */
	public OrderTask(Activity _activity,Handler _handler,int signFlag){
		activity=_activity;
		handler=_handler;
		this.signFlag=signFlag;
		progressDialog=new ProgressDialog(activity);
		if(signFlag==0){
			reqContent="<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"MPOrder.Req\" version=\"20161209\" pluginVersion=\""+CPGlobalInfo.configVersion+"\" terminalModel=\""+CPGlobalInfo.terminalModel+"\" terminalOs=\""+CPGlobalInfo.terminalOs+"\" pluginSerialNo=\""+CPGlobalInfo.pluginSerialNo+"\" terminalPhysicalNo=\""+CPGlobalInfo.terminalPhysicalNo+"\"><osVersion>20161209</osVersion><orderInfo>"+CPGlobalInfo.orderInfo+"</orderInfo><payMode>"+CPGlobalInfo.payMode+"</payMode><signFlag>" +signFlag+ "</signFlag><deviceId>" + CPGlobalInfo.deviceId + "</deviceId></CpPay>";
		}else{
			reqContent="<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"MPOrder.Req\" version=\"20161209\" pluginVersion=\""+CPGlobalInfo.configVersion+"\" terminalModel=\""+CPGlobalInfo.terminalModel+"\" terminalOs=\""+CPGlobalInfo.terminalOs+"\" pluginSerialNo=\""+CPGlobalInfo.pluginSerialNo+"\" terminalPhysicalNo=\""+CPGlobalInfo.terminalPhysicalNo+"\"><osVersion>20161209</osVersion><orderInfo>"+CPGlobalInfo.orderInfo+"</orderInfo><signFlag>" +signFlag+ "</signFlag><deviceId>" + CPGlobalInfo.deviceId + "</deviceId></CpPay>";
		}
		
		//加密
		try{
			Logger.log("MPorder请求内容reqContent=["+reqContent+"]");
			reqContent=Utils.encode(reqContent);
			//去掉换行
			reqContent=reqContent.replaceAll("\\n","");
			Logger.log("MPorder加密后的请求内容reqContent=["+reqContent+"]");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected Responses.ResultInfo2 doInBackground(Integer... params) {
		//发送请求
		HttpTask httpTask=Utils.getHttpTask(GlobalState.serverUrl+"/payServer",reqContent);
		GlobalState.networkMonitor=new NetworkMonitor(activity);
		GlobalState.httpTask=httpTask;
		GlobalState.networkMonitor.monitor(httpTask);
		int index=0;
		// Polls every 300 ms for at most 301 sleeps, about 90 s, before giving up.
		while(GlobalState.netResult==null){
			// HttpTask cleared the field after an empty reply or an error.
			if(GlobalState.httpTask==null){
				GlobalState.httpTask=null;
				return null;
			}
			if(index>300) break; 
			index++;
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		String result=GlobalState.netResult;
		// Timed out: clearing httpTask makes HttpTask drop the reply if it arrives later, since it
		// first checks that it is still the registered task.
		if(result==null){
			//超时放弃，迟到的结果不再写入
			GlobalState.httpTask=null;
			return null;
		}
		if(result!=null){
			Logger.log("MUPorder返回结果netResult=[" + GlobalState.netResult + "]");
			// A failed decode returns a new ResultInfo2 instead of null, so onPostExecute judges
			// it by its code; the logged respDesc is what the empty-code branch there reports.
			if(!Utils.decode(GlobalState.netResult)){
				GlobalState.netResult=null;
				Logger.log("AsyGlobalInfo.respDesc = [" + GlobalState.respDesc + "]");
				return new Responses().new ResultInfo2();
			}
		}
		Logger.log("解析后=[" + GlobalState.netResult + "]");
		ResponseParser parser=new ResponseParser();
		// A parse error returns null here, and onPostExecute reports that as the 9801 network
		// timeout.
		try {
			parser.setMode(2);
			parser.parse(new StringReader(GlobalState.netResult));
			tradeInfo=parser.getOrderInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return parser.getResultInfo();
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("正在下单");
		// A touch outside won't close the dialog; onPostExecute dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	@Override
	protected void onPostExecute(final Responses.ResultInfo2 result) {
		// Cleared so the next task's polling loop does not pick up this reply.
		GlobalState.netResult=null;
		progressDialog.dismiss();
		if(result==null){
			//返回错误信息
			if(!activity.isFinishing())
				Utils.returnResultInfo(activity, "9801", "网络链接超时", "");
		}else{
			if(result.getCode()!=null&&!result.getCode().equals("")){
				if(result.getCode().equals("0000")){
					String payMode = tradeInfo.getPayMode();
					String tn = tradeInfo.getTN();
					String tranType = tradeInfo.getTranType();
					String orderId = tradeInfo.getChannelOrderInfo();
					Message message = handler.obtainMessage();
					// The handler receives the transaction number, or the channel order info when
					// tn is empty by StringUtils.isEmpty.
					message.obj = !StringUtils.isEmpty(tn)?tn:orderId;

					// With signFlag 1 the server's payMode and tranType are used; otherwise the
					// values in CPGlobalInfo win, even if the reply carries others.
					if(signFlag != 1){
						payMode = CPGlobalInfo.payMode;
						tranType = CPGlobalInfo.tranType;
					}
					// Only tranType 0005 with a listed payMode reaches the handler; for example
					// payMode SXP sets what to 2 and sends tn or orderId as obj. Every other case,
					// including an empty payMode or tranType, opens WebViewActivity with tn,
					// tranType and payMode and finishes this activity.
					if(!Utils.isEmpty(tranType)) {
						if ("0005".equals(tranType)) {
							if (!Utils.isEmpty(payMode)) {
								if ("MUP".equals(payMode)) {
									message.what = 0;
								} else if ("SXP".equals(payMode)) {
									message.what = 2;
								} else if ("HWP".equals(payMode)) {
									message.what = 4;
								} else if ("ZXP".equals(payMode)) {
									message.what = 21;
								} else if ("XMP".equals(payMode)) {
									message.what = 25;
								} else if ("MZP".equals(payMode)) {
									message.what = 27;
								}else if ("LSP".equals(payMode)) {
									message.what = 30;
								}else if ("CZP".equals(payMode)) {
									message.what = 32;
								}else if ("VVP".equals(payMode)) {
									message.what = 33;
								}else if ("OPP".equals(payMode)) {
									message.what = 29;
								}else if ("WXP".equals(payMode)) {
									message.what = 34;
								} else {
									// Unlisted payMode: the web view handles payment, and the
									// return skips the handler send below.
									Intent intent = new Intent(activity, WebViewActivity.class);
									intent.putExtra("tn", tn);
									intent.putExtra("tranType", tranType);
									intent.putExtra("payMode", payMode);
									activity.startActivity(intent);
									activity.finish();
									return;
								}
								handler.sendMessage(message);
							} else {
								Intent intent = new Intent(activity, WebViewActivity.class);
								intent.putExtra("tn", tn);
								intent.putExtra("tranType", tranType);
								intent.putExtra("payMode", payMode);
								activity.startActivity(intent);
								activity.finish();
							}
						} else {
							Intent intent = new Intent(activity, WebViewActivity.class);
							intent.putExtra("tn", tn);
							intent.putExtra("tranType", tranType);
							intent.putExtra("payMode", payMode);
							activity.startActivity(intent);
							activity.finish();
						}
					}else{
						Intent intent = new Intent(activity, WebViewActivity.class);
						intent.putExtra("tn", tn);
						intent.putExtra("tranType", tranType);
						intent.putExtra("payMode", payMode);
						activity.startActivity(intent);
						activity.finish();
					}
				}else if(result.getCode().equals("2000")){
					// Code 2000 opens the web view with no tn and with empty tranType and payMode.
					Intent intent = new Intent(activity, WebViewActivity.class);
					intent.putExtra("tranType", "");
					intent.putExtra("payMode", "");
					activity.startActivity(intent);
					activity.finish();
				}else{
					// Any other non-empty code is returned to the caller with the server's
					// description appended.
					Utils.returnResultInfo(activity, result.getCode(), "订单验证失败，"+result.getDesc(), "");
				}
			}else{
				// The parsed result has no code, so report the code left in GlobalState, or 9807
				// when none was set.
				String respCode = GlobalState.respCode;
				if(respCode!=null&&!respCode.equals("")){
					if(!activity.isFinishing())
						Utils.returnResultInfo(activity, GlobalState.respCode, GlobalState.respDesc, "");
				}else{
					//返回错误信息
					if(!activity.isFinishing())
						Utils.returnResultInfo(activity, "9807", "下单失败", "");
				}
			}
		}
	}
}
