/*
 * Base for fragments that load one server response and display it. onLoadData checks connectivity
 * and calls loadData with the subclass's request type, address and parameters. loadData shows a
 * progress dialog, sends a GET for type 1 or a POST for type 2 through NetUtil, and closes the
 * dialog when the reply or failure comes back. A successful body goes to isJustHashData, which
 * parses it as JSON, lets getResponseParser build the Response and passes its getDataList() to
 * onReadyData. Every error path ends in a short toast instead.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.NetworkUtils;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.rainbocam.widget.ProgressiveDialog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean is the element type handed to onReadyData; Response is the parsed model whose getDataList
 * supplies those elements.
 */
public abstract class BaseFragment<Bean, Response extends BasicResponse>
		extends Fragment {

	/**
	 * One dialog per fragment, created on first use and reused by every later request.
	 */
	private ProgressiveDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The load starts as the view is requested, so a subclass that overrides onCreateView must
		// call super or onLoadData itself to get any data.
		onLoadData();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 获取网络数据
	 */
	protected void onLoadData() {
		if (NetworkUtils.isNetworkAvaliable(getActivity())) {
			loadData(setResponseType(), getApi(), getApiParmars());
		} else {
			// Offline, nothing is sent and no dialog appears; only the toast is shown.
			onNetToast(getActivity(),getActivity().getResources().getString(R.string.errcode_network_unavailable));
		}
	}

	/**
	 * 发送网络请求（1为GET，2为POST），获取到数据后交给子类显示
	 * 
	 * @param type
	 * @param api
	 * @param parmars
	 */
	private void loadData(int type, String api, RequestParams parmars) {
		showProgressDialog();
		if (type == 1) {
			NetUtil.get(api, parmars, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int responseCode, Header[] headers,
						byte[] json) {
					// The dialog is closed before parsing, so a parse failure still leaves no
					// spinner on screen.
					closeProgressDialogFragment();
					isJustHashData(json);
				}

				@Override
				public void onFailure(int responseCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					closeProgressDialogFragment();
					// Only 404 is logged; every failure is told to the user.
					if (getActivity() != null)
						onNetToast(getActivity(), getActivity().getString(R.string.errcode_network_response_timeout));
					if (responseCode == 404) {
						LogUtil.systemlogError("传递的参数有可能错误",
								error.getMessage());
						LogUtil.systemlogError("错误参数",
								StringUtils.ByteToString(responseBody));
					}
				}
			});

		} else if (type == 2) {
			NetUtil.post(api, parmars, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int responseCode, Header[] headers,
						byte[] bytes) {

					// Same check as closeProgressDialogFragment, done inline.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					isJustHashData(bytes);
				}

				@Override
				public void onFailure(int responseCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					closeProgressDialogFragment();
					if (getActivity() != null)
						onNetToast(getActivity(), getActivity().getString(R.string.errcode_network_response_timeout));
				}
			});
		} else {
			// Any other type, such as the 0 returned by fragments that load nothing, sends no
			// request and shows the request-type error toast.
			closeProgressDialogFragment();
			onNetToast(getActivity(),getActivity().getResources().getString(R.string.request_type_error));
		}
	}

	/**
	 * 判断是否加载到了数据，是则进行界面加载
	 * 
	 * @param json
	 */
	private void isJustHashData(byte[] json) {
		// A null body, malformed JSON or a null parser result all end here without calling
		// onReadyData; malformed JSON is told to the user.
		if (json != null) {
			try {
				// Turns the body into text with the platform default charset.
				String string = new String(json);
				JSONObject jsonObject = new JSONObject(string);
				Log.e("BaseFragment_isJustHashData", jsonObject.toString());
				Response response = getResponseParser(jsonObject);
				if(response==null){
					return;
				}
				onReadyData(response.getDataList());
			} catch (JSONException e) {
				e.printStackTrace();
				if (getActivity() != null)
					onNetToast(getActivity(), getActivity().getString(R.string.errcode_network_json_exception));
			}
		}
	}

	/**
	 * 弹出提示通知用户
	 */
	private void onNetToast(FragmentActivity activity ,String string) {
		Toast.makeText(getActivity(),
				string, Toast.LENGTH_SHORT).show();

	}

	public void showProgressDialog() {
		// While the activity is finishing no new dialog is built, but one created earlier is still
		// shown.
		if(!getActivity().isFinishing()){
			if (progressDialog == null) {
				progressDialog = new ProgressiveDialog(getActivity());
			}
		}
		if (progressDialog != null) {
			progressDialog.setMessage(R.string.loading);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	public void closeProgressDialogFragment() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// ############################# 子类复写该部分内容 ########################################
	//
	/**
	 * 获取到的数据展示
	 * 
	 * @param dataList
	 */
	public abstract void onReadyData(List<Bean> dataList);

	/**
	 * 解析获取到的数据
	 * 
	 * @return
	 */
	public abstract Response getResponseParser(JSONObject jsonObject);

	/**
	 * 请求方式设定
	 * 
	 * @return
	 */
	public abstract int setResponseType();

	/**
	 * 获取数据的服务器端地址
	 * 
	 * @return
	 */
	public abstract String getApi();

	/**
	 * 获取http参数
	 * 
	 * @return
	 */
	public abstract RequestParams getApiParmars();

}
