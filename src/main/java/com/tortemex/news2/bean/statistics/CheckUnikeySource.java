/*
 * Fetches a device key from the server and saves it in preferences under "app_unikey".
 * getAppUnikey POSTs machineInfo to GET_UNIKEY_URL; on code "1" it saves the returned unikey both
 * in the field and in preferences, sends a pending privacy-read report and clears its flag, and
 * retries on an empty reply or a failed load. checkAppUnikey POSTs the same parameters to
 * CHECK_UNIKEY_URL, formatted with the current unikey, and saves any key returned without
 * retrying. Both requests go through NewsApp.getStatistics().addTask.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.reward_task.flowsearch.FlowSearch;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.PreferenceUtils;
import com.jaltavia.loader.LoadContext;

import java.util.HashMap;
import java.util.Map;

import app.AppConfig;
import app.BeanParsers;
import app.NewsApp;

import callback.LoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

import common.Logger;

public class CheckUnikeySource {
	
	/**
	 * Retry counter for this instance, never reset, so retries are limited per instance rather
	 * than per call.
	 */
	private int mRequestUnikeyCount = 0;
    public static final int REQUEST_UNIKEY_COUNT = 3;

	private String machineInfo;
	private String unikey;
	
	/**
	 * The Builder getters turn null into "", so both fields are never null here.
	 */
	public CheckUnikeySource(Builder builder) {
		this.machineInfo = builder.getMachineInfo();
		this.unikey = builder.getUnikey();
	}
	
	/**
	 * Only machineInfo is sent as a parameter; the check request carries the unikey in its URL
	 * instead.
	 */
	private Map<String, String> getUnikeyMap() {
		Map<String, String> map = new HashMap<>();
		map.put("machineInfo", machineInfo);
		return map;

	}
	
	// Retries fetching the unikey a limited number of times.
	private void repeatRequestUnikey() {
		// The count starts at 0 and retries happen at 0, 1 and 2, so callbacks add at most three
		// requests after the first; direct calls to getAppUnikey are not counted.
		if (mRequestUnikeyCount < REQUEST_UNIKEY_COUNT) {
			getAppUnikey();
			mRequestUnikeyCount++;
		} 

	}
	
	public void checkAppUnikey() {
		Logger.debug(DeviceUtil.logTag, unikey + ".....");
		// An empty key means no check request is sent.
		if (TextUtils.isEmpty(unikey)) return;
		String url = String.format(AppConfig.CHECK_UNIKEY_URL, unikey);
        final LoadContext request = new LoadContext<>(url, new LoadCallback<String>() {
            @Override
            public void postExecute(LoadContext<?, ?, String> request) {
            }

            @Override
            public void loadComplete(LoadContext<?, ?, String> request) {
        		Logger.debug(DeviceUtil.logTag, ".loadComplete....");

                String response = request.getResult();
                try {
					if (!TextUtils.isEmpty(response)) { 
						JSONObject parser = new JSONObject(response);
						// A reply that is not JSON or lacks "code" or "data" throws JSONException,
						// which the catch absorbs, so the reply is ignored.
						String str = parser.getString("code");
						if ("1".equals(str)) {
							JSONObject data = parser.getJSONObject("data");
							// This local variable hides the field, so a check response updates
							// preferences but not this instance's unikey.
							String unikey = data.getString("unikey");
							PreferenceUtils.saveString(NewsApp.getApplication(), "app_unikey", unikey);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

            }

            @Override
            public void loadFail(LoadContext<?, ?, String> request) {
            }
        }, String.class, BeanParsers.stringParser(), 257, false);
        request.setParams(getUnikeyMap());
        request.setPost(true);
        NewsApp.getStatistics().addTask(request);

		
	}
	
	public void getAppUnikey() {
		// An empty machineInfo means no request is sent, and retries stop the same way since the
		// field never changes.
		if (TextUtils.isEmpty(machineInfo)) return;

        final LoadContext request = new LoadContext<>(AppConfig.GET_UNIKEY_URL, new LoadCallback<String>() {

            @Override
            public void postExecute(LoadContext<?, ?, String> request) {
            }

            @Override
            public void loadComplete(LoadContext<?, ?, String> request) {
            	String response = request.getResult();
                try {
					// Only an empty reply or a failed load triggers a retry; a reply whose code is
					// not "1", or which fails to parse, does not.
					if (TextUtils.isEmpty(response)) {
						repeatRequestUnikey();
					} else {
						JSONObject parser = new JSONObject(response);
						String str = parser.getString("code");
						if ("1".equals(str)) {
							JSONObject data = parser.getJSONObject("data");
							unikey = data.getString("unikey");
							PreferenceUtils.saveString(NewsApp.getApplication(), "app_unikey", unikey);
							// The privacy report is sent only after a key has been saved, and the
							// flag is cleared so it is sent once.
							if (PreferenceUtils.isReadPrivacyAhead()) {
								FlowSearch.INSTANCE.readPrivacyReport(null);
								PreferenceUtils.saveReadPrivacyAhead(false);
							}
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void loadFail(LoadContext<?, ?, String> request) {
            	repeatRequestUnikey();
            }
        }, String.class, BeanParsers.stringParser(), 257, false);
        request.setParams(getUnikeyMap());
        request.setPost(true);
        NewsApp.getStatistics().addTask(request);
	}

	
	public static class Builder {
		private String machineInfo;
		private String unikey;
		
		public String getMachineInfo() {
			return machineInfo == null ? "" : machineInfo;
		}
		
		public String getUnikey() {
			return unikey == null ? "" : unikey;
		}
		
		public Builder addMachineInfo(String machineInfo) {
			this.machineInfo = machineInfo;
			return this;
		}
		
		public Builder addUnikey(String unikey) {
			this.unikey = unikey;
			return this;
		}
		
		public CheckUnikeySource build() {
			return new CheckUnikeySource(this);
		}
	}
}
