/*
 * Lets the user pick a new nickname and saves it in two server round trips. On submit the text is
 * checked locally for allowed characters and length, then posted to a name-check endpoint; only a
 * Status of "1" from that check triggers the change request. Both requests run on app.threadPool,
 * and their callbacks report only by sending codes to the inherited handler, so every view and
 * preference update happens in handleMessage on the main thread. A successful change stores the
 * name in prefs and clears RainbocamApplication.isRepetOfName.
 */
package com.alrovio.showtime.cac;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.base.BaseActivity;
import com.alrovio.showtime.utils.DefaultHttpCallback;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.ExceptionHttpResult;
import com.alrovio.showtime.utils.HttpRequest;
import com.alrovio.showtime.utils.HttpResult;
import com.alrovio.showtime.widget.HeaderLayout;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChangeUserNameActivity  extends BaseActivity {
	private HeaderLayout mHeader;
	private Button submitButton;
	private EditText usernameET;
	private String usernameString;
	private String changeFrom;
	private TextView ckmessage;
	/**
	 * Message codes for handleMessage; each callback sends one with the server Status or an error
	 * text as obj.
	 */
	protected static final int CHECK_USERNAME_SUCCESS = 3;
	protected static final int CHANGE_USERNAME_SUCCESS = 1;
	protected static final int HANDLER_REQUEST_EXCEPTION = 2;
	/**
	 * The leading slash is there because the name is appended to an absolute directory path.
	 */
	private static final String FILE_NAME = "/ic_launcher.png";
	/**
	 * Static, so it is shared by every instance; it is null when writing the icon failed.
	 */
	public static String TEST_IMAGE;

	@Override
	protected void initViews() {
		setContentView(R.layout.change_username);
		initImagePath();
		mHeader = (HeaderLayout) findViewById(R.id.change_username_headerll);
		mHeader.init(this);
		mHeader.setDefaultTitle(getResources().getString(
				R.string.change_user_name_title));
		mHeader.setDefaultTextColor("#2ea25c");
		mHeader.setBackgroundColor(Color.parseColor("#000000"));
		submitButton = (Button) mHeader.findViewById(R.id.submit_button);
		submitButton.setVisibility(View.VISIBLE);
		
		Intent intent = getIntent();
		// The caller must supply usernamePut, because calling toString on a missing extra throws.
		usernameString = intent.getStringExtra("usernamePut").toString();
		changeFrom = intent.getStringExtra("changeFrom");
		usernameET = (EditText) findViewById(R.id.username);
		usernameET.setText(usernameString);
		usernameET.requestFocus();
		usernameET.setSelection(usernameET.getText().toString().trim().length());
		ckmessage = (TextView) findViewById(R.id.ckmessage);

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void setListener() {
		submitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(usernameET.getText().toString()!=null && usernameET.getText().toString().matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5-]+$")){
								// Length is counted by nickLenght, so the 4 to 24 limit is in GBK
								// bytes, not characters.
								if(nickLenght(usernameET.getText().toString().trim())<4 ||nickLenght(usernameET.getText().toString().trim())>24){
									Toast.makeText(ChangeUserNameActivity.this, "请输入昵称长度在4-24字符之间！", Toast.LENGTH_SHORT).show();
								}else{
									checkUsername();
								}
						}else{
							Toast.makeText(ChangeUserNameActivity.this, "请输入正确的昵称格式！", Toast.LENGTH_SHORT).show();
						}

					}
				});
	}
	/**
	 * Encodes to GBK, where each CJK character takes two bytes and each ASCII character one, then
	 * reads the bytes back as ISO-8859-1, one char per byte, so the length equals the GBK byte
	 * count. For example, "ab中" gives 2 + 2 = 4 and passes, "abc" gives 3 and is rejected, and
	 * twelve CJK characters give 24, the maximum.
	 */
	private int nickLenght(String nick){
		String unNick=null ;
		try {
			unNick = new String(nick.getBytes("GBK"), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
		}
		return unNick.length();

	}
	protected void checkUsername() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends the stored user id and the untrimmed field text, which the regex has already
		// limited to characters without spaces.
		params.add(new BasicNameValuePair("userid", prefs.getUserId()));
		params.add(new BasicNameValuePair("username", usernameET.getText()
				.toString()));
		HttpRequest httpRequest = new HttpRequest(
				"http://203.0.113.1:82/user/CheckUserName.htm", params, HttpRequest.Method.POST,
				checkUserNameCallback);
		app.threadPool.execute(httpRequest);
	}
	final DefaultHttpCallback checkUserNameCallback = new DefaultHttpCallback(
			new DefaultHttpCallback.EventListener2() {
				@Override
				public void onSuccess(HttpResult result) {
					try {
						String str = result.getResult();
						JSONObject jsonObject = new JSONObject(str);
						// Any Status is forwarded and handleMessage decides; a missing key or bad
						// JSON becomes a failure message instead.
						String Status = jsonObject.getString("Status");
						handler.sendMessage(handler.obtainMessage(CHECK_USERNAME_SUCCESS,Status));
					} catch (Exception e) {
						handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_EXCEPTION,"修改昵称失败"));
						e.printStackTrace();
					}
				}
				@Override
				public void onException(ExceptionHttpResult result) {
					handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_EXCEPTION,"修改昵称失败"));
				}

				@Override
				public void onForceClose(ExceptionHttpResult result) {

				}
			});
	
	
	protected void changeUserName() {
		ELog.i("------------修改用户名------------");
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", prefs.getUserId()));
		params.add(new BasicNameValuePair("username", usernameET.getText()
				.toString()));
		HttpRequest httpRequest = new HttpRequest(
				"http://203.0.113.1:82/user/ChangeUserName.htm", params, HttpRequest.Method.POST,
				changeUserNameCallBack);
		app.threadPool.execute(httpRequest);
	}

	final DefaultHttpCallback changeUserNameCallBack = new DefaultHttpCallback(
			new DefaultHttpCallback.EventListener2() {
				@Override
				public void onSuccess(HttpResult result) {
					try {
						String str = result.getResult();
						JSONObject jsonObject = new JSONObject(str);
						String StatusCode = jsonObject.getString("Status");
						// Only "1" counts as success; any other Status is reported as the generic
						// failure.
						if(StatusCode.equals("1")){
							handler.sendMessage(handler.obtainMessage(CHANGE_USERNAME_SUCCESS,StatusCode));
						}else{
							handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_EXCEPTION,"修改昵称失败"));
						}
					} catch (Exception e) {
						ELog.e("Exception:" + e.getMessage());
						handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_EXCEPTION,"修改昵称失败"));
						e.printStackTrace();
					}
				}

				@Override
				public void onException(ExceptionHttpResult result) {
					handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_EXCEPTION,"修改昵称失败"));
				}
				
				@Override
				public void onForceClose(ExceptionHttpResult result) {
					
				}
			});
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case CHANGE_USERNAME_SUCCESS:
			// The change callback sends this code only with status "1", so this test holds for its
			// messages.
			if ("1".equals(msg.obj.toString())) {
				RainbocamApplication.isRepetOfName= false;
				prefs.setUserName(usernameET.getText().toString());
				Toast.makeText(ChangeUserNameActivity.this, "改名成功！", Toast.LENGTH_SHORT).show();
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing for a plain Handler.
				return false;
			}
			break;
		case CHECK_USERNAME_SUCCESS:
			if ("1".equals(msg.obj.toString())) {
				changeUserName();
			}else{
				// Shows the ckmessage view, whose text this code never sets.
				ckmessage.setVisibility(View.VISIBLE);
			}
			break;

		case HANDLER_REQUEST_EXCEPTION:
			dismissProgressDialog();
			if (msg.obj != null) {
				Toast.makeText(ChangeUserNameActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		return true;
	}
    /**
     * Writes the launcher icon as a PNG file and records its path in TEST_IMAGE. The external
     * cache directory is used when storage is mounted, and internal files otherwise. Any old file
     * is deleted first, so the image is rewritten on every initViews. The quality argument 100 has
     * no effect because PNG is lossless. Any Throwable, including a write failure, leaves
     * TEST_IMAGE null.
     */
    private void initImagePath() {
        try {
        	if ("mounted".equals(android.os.Environment
                    .getExternalStorageState())
                    && android.os.Environment.getExternalStorageDirectory()
                            .exists()) {
                TEST_IMAGE = StorageUtils.getCacheDirectory(this)
                        .getAbsolutePath() + FILE_NAME;
            } else {
                TEST_IMAGE = getApplication().getFilesDir()
                        .getAbsolutePath() + FILE_NAME;
            }
            File file = new File(TEST_IMAGE);
            if (file.exists()) {
              file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            TEST_IMAGE = null;
        }
    }
}
