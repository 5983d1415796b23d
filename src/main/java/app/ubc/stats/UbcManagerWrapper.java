/*
 * Sends UBC events and starts flows through a lazily fetched UBCManager. onEvent turns the JSON
 * into text, translateValue wraps non-object text, and addCommonExt puts the package name, app sid
 * and SDK version under "ext" before sending. The flow methods return a FlowWrapper, or null when
 * no manager is available.
 */
package app.ubc.stats;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.UserAgentInfo;

import core.common.sdk.Wrapper;

import platform.service.runtime.lookup.ServiceManager;

import sdkinfo.SdkInfo;

public class UbcManagerWrapper implements Wrapper {

	public UBCManager ubcManager;

	/**
	 * 记录节点，无优先级
	 */

	public void onEvent(String id, JSONObject json) {
		// A null json becomes "", which translateValue returns untouched, so that event is sent
		// without the common fields.
		String result = translateValue(json != null ? json.toString() : "");
		if (getManager() != null) {
			getManager().onEvent(id, result);
		}
	}

	/**
	 * 开始记录一个流程
	 */
	public FlowWrapper beginFlowWithPriority(String either, int i) {
		if (getManager() != null) {
			Flow f = getManager().beginFlow(either, i);
			FlowWrapper flowWrapper = new FlowWrapper(f);
			return flowWrapper;
		}
		return null;
	}


	/** Same as beginFlowWithPriority. */
	public FlowWrapper startFlow(String id, int priority) {
		return beginFlowWithPriority(id, priority);
	}

	public FlowWrapper beginFlow(String id) {

		if (getManager() != null) {
			Flow f = getManager().beginFlow(id);
			FlowWrapper flowWrapper = new FlowWrapper(f);
			return flowWrapper;
		}

		return null;
	}

	// 懒加载 UBCManager 服务
	public final UBCManager getManager() {
		// A null lookup is not cached, so the service is looked up again on the next call.
		if (ubcManager == null) {
			ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
		}
		return ubcManager;
	}

	public final String translateValue(String value) {

		String result = value;
		try {

			JSONObject jsonObject = null;

			if (!TextUtils.isEmpty(value)) {
				JSONObject json;
				boolean isJsonOjbect = true;

				// 对 value 判断一下， 有些 value 是有效的，有些则是 value:{"content": "xx"} 这种格式
				try {
					new JSONObject(value);
				} catch (JSONException e) {
					e.printStackTrace();
					isJsonOjbect = false;
				}

				if (isJsonOjbect) {
					json = new JSONObject(value);
				} else {
					json = new JSONObject();
					json.put("content", value);
				}

				// Example: "abc" becomes {"content":"abc","ext":{the three fields}}.
				jsonObject = addCommonExt(json);

				if (jsonObject != null) {
					//value 处理后
					result = jsonObject.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("TEST", "FUNC " + "translateValue" + " " + 90 + " " + "value = " + value);
		}

		// After an exception, result still holds the input, so the event goes out unchanged.
		return result;
	}

	/**
	 * ext is read with getString, and text that does not parse as a JSON object is replaced by an
	 * empty object, which drops its content. Unlike FlowWrapper, this always overwrites the three
	 * fields. The input is changed in place and returned, and null gives null.
	 */
	public final JSONObject addCommonExt(final JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				JSONObject ext = null;
				if (jsonObject.has("ext")) {
					// ext 存在则增加字段
					String value = jsonObject.getString("ext");
					boolean isJsonOjbect = true;
					try {
						new JSONObject(value);
					} catch (JSONException e) {
						e.printStackTrace();
						isJsonOjbect = false;
					}
					if (isJsonOjbect) {
						ext = new JSONObject(value);
					}
					if (ext == null) {
						ext = new JSONObject();
					}
				} else {
					ext = new JSONObject();
				}

				ext.put("union_pakagename", UserAgentInfo.packageName);
				ext.put("union_appsid", UserAgentInfo.appSid);
				ext.put("union_sdkver", SdkInfo.sdkVersion);
				jsonObject.put("ext", ext);

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("TEST", "FUNC " + "translateValue" + " " + 117 + " " + "jsonObject = " + jsonObject);
			}
		}
		return jsonObject;
	}


}
