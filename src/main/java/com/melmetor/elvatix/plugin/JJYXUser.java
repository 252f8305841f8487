/*
 * Wraps the user and login plugin behind one process-wide object. init loads the factory's plugin
 * for id 1, or falls back to SimpleDefaultUser, and each other method forwards to that plugin.
 * Before init, the action methods do nothing, isSupport returns false, and callAction and
 * getUserPlugin return null. submitExtraData is the one method that adds logic of its own before
 * forwarding.
 */
package com.melmetor.elvatix.plugin;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.PluginFactory;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.impl.SimpleDefaultUser;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IRedPacketCallback;
import com.melmetor.elvatix.interfaces.IUser;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;
import com.melmetor.elvatix.utils.DataHelper;
import com.melmetor.elvatix.utils.Logs;

public class JJYXUser {
	private static JJYXUser instance;

	private IUser userPlugin;

	private JJYXUser() {

	}

	public static JJYXUser getInstance() {
		
		if (instance == null) {
			instance = new JJYXUser();
		}
		return instance;
	}
	
	/**
	 * 初始化用户实例
	 */
	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
		if (userPlugin == null) {
			// The log shows which path was taken: 1 for the default fallback and 2 for a factory
			// plugin.
			Logs.i("PLUGIN_TYPE:" + 1);
			userPlugin = new SimpleDefaultUser();
		} else {
			Logs.i("PLUGIN_TYPE:" + 2);
		}
	}
	
	public boolean isSupport(String funcName) {
		if (userPlugin == null) {
			return false;
		}
		return userPlugin.isSupportMethod(funcName);
	}
	
	public void login() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.login();
	}
	
	public void switchLogin() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.switchLogin();
	}
	
	public void logout() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.logout();
	}

	public void exit(IexitCallback eCallback) {
		if (userPlugin == null) {
			return;
		}
		userPlugin.exit(eCallback);
	}

	public void realName(IRealNameCallback realCallback){
		if(userPlugin == null){
			return;
		}
		userPlugin.realName(realCallback);
	}

	/**
	 * 游戏发送的请求， 向平台 提交游戏内的用户额外信息
	 * @param extraData
	 * @param userCallback
	 */
	public void submitExtraData(UserExtraData extraData, IUserExtraCallback userCallback){
		// A login token is required. With no UToken, or with null extraData, nothing is submitted
		// and the callback is never called.
		if(userPlugin==null || extraData==null || JJYXSDK.getInstance().getUToken() == null){
			return;
		}
		// Only channel plugins also send the data over HTTP through DataHelper; the default user
		// plugin receives it solely through its own submitExtraData.
		if (!(userPlugin instanceof SimpleDefaultUser)) {
			DataHelper.submitExtraDataHttp(extraData, JJYXSDK.getInstance().getContext());
		}
		// 写入登录成功后返回的SDK用户id
		extraData.setSdkUserId(JJYXSDK.getInstance().getSDKUserID());
		// The SDK user id is written after the DataHelper call has already been made, and the
		// plugin's submitExtraData receives the object with that id set.
		userPlugin.submitExtraData(extraData, userCallback);
	}

	public void showAccountCenter() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.showAccountCenter();
	}

	public void redPacket(IRedPacketCallback redCallback){
		if(userPlugin == null){
			return;
		}
		userPlugin.redPacket(redCallback);
	}

	public void redShare(){
		if(userPlugin == null) return;
		userPlugin.redShare();
	}

	public void openService(RoleData userData){
		// Null role data is dropped here and never passed to the plugin.
		if(userPlugin == null || userData==null)
			return;
		userPlugin.openService(userData);
	}

	public void openWelfareCentre(){
		if(userPlugin == null)
			return;
		userPlugin.openWelfareCentre();
	}

	public void openRealName(){
		if(userPlugin == null)
			return;
		userPlugin.openRealName();
	}

	/**
	 * The action code and arguments pass through unchanged, so their meaning is set by the plugin.
	 */
	public Object callAction(int action, Object... object) {
		if (userPlugin == null) {
			return null;
		}
		return userPlugin.callAction(action, object);
	}

	/**
	 * Returns the plugin itself, which is null before init.
	 */
	public IUser getUserPlugin() {
		return userPlugin;
	}
}
