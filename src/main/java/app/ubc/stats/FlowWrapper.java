/*
 * Wraps a UBC Flow so the values it records carry the package name, app sid and SDK version. The
 * constructor seeds the flow with a JSON object holding just those three fields. setDurationValue
 * and setFlowValue add them to a string or map before passing it on, and endFlow ends the flow.
 * Each flow method does nothing when flow is null.
 */
package app.ubc.stats;

import android.text.TextUtils;

import com.baidu.ubc.Flow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.UserAgentInfo;

import core.common.sdk.Wrapper;

import sdkinfo.SdkInfo;

public class FlowWrapper implements Wrapper {

	public Flow flow;

	public FlowWrapper(Flow flow) {
		this.flow = flow;
		if (flow != null) {
			String dealValue = addCommonFields("");
			this.flow.setValue(dealValue);
		}
	}

	/**
	 * Only missing keys are added, and existing ones are kept. Text that is not a JSON object is
	 * wrapped first, so "abc" or "[1]" becomes {"content":"abc",...} with the three fields beside
	 * it.
	 */
	public final String addCommonFields(String value) {
		String result = value;
		try {
			if (TextUtils.isEmpty(value)) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("union_pakagename", UserAgentInfo.packageName);
				jsonObject.put("union_appsid", UserAgentInfo.appSid);
				jsonObject.put("union_sdkver", SdkInfo.sdkVersion);

				result = jsonObject.toString();
			} else {
				JSONObject jsonObject;
				boolean isJsonObject = true;
				try {
					new JSONObject(value);
				} catch (JSONException e) {
					e.printStackTrace();
					isJsonObject = false;
				}

				if (isJsonObject)
					jsonObject = new JSONObject(value);
				else {
					jsonObject = new JSONObject();
					jsonObject.put("content", value);
				}

				if (!jsonObject.has("union_pakagename")) {
					jsonObject.put("union_pakagename", UserAgentInfo.packageName);
				}
				if (!jsonObject.has("union_appsid")) {
					jsonObject.put("union_appsid", UserAgentInfo.appSid);
				}
				if (!jsonObject.has("union_sdkver")) {
					jsonObject.put("union_sdkver", SdkInfo.sdkVersion);
				}

				result = jsonObject.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// If a step throws, result still holds the input, so the value goes out without the
		// fields.
		return result;
	}

	/**
	 * 设置flow
	 */
	public void setDurationValue(final String level1) {
		if (flow != null) {

			String dealValue = addCommonFields(level1);
			flow.setValueWithDuration(dealValue);

		}
	}

	/**
	 * 结束一个流程
	 */
	public void endFlow() {
		if (flow != null) {
			flow.end();
		}
	}

	/**
	 * 设置flow
	 */
	public void setFlowValue(HashMap<String, String> value) {
		if (flow != null) {
			// A null map is replaced by a new one; a non-null map is changed in place, so the
			// caller sees the added keys.
			if (value == null) {
				value = new HashMap<String, String>();
			}
			if (!value.containsKey("union_pakagename")) {
				value.put("union_pakagename", UserAgentInfo.packageName);
			}
			if (!value.containsKey("union_appsid")) {
				value.put("union_appsid", UserAgentInfo.appSid);
			}
			if (!value.containsKey("union_sdkver")) {
				value.put("union_sdkver", SdkInfo.sdkVersion);
			}
			flow.setValue(value);
		}
	}


}
